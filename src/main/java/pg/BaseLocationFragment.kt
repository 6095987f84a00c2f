package pg

import androidx.fragment.app.Fragment

/**
 * Base of the after-check-in location card; the card shares the check-in view model with its activity.
 */
abstract class BaseLocationFragment : Fragment()
