package com.almeren.client.fragments.checkin

import androidx.fragment.app.Fragment

/**
 * The survey card of the cards after a check-in; the location card names its index.
 */
class InitialCheckInCompleteSurveyFragment : Fragment() {
    companion object {
        const val INITIAL_INDEX = 0
    }
}
