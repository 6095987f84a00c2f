/*
 * Shows the user's referral points and how many friends they referred, and sends the refer button
 * to one of two activities. The view model's events LiveData works as an event channel: the button
 * click and view creation post events, and the observer set in onViewCreated passes each one to
 * handleUIEvent. When the view is created, a user who exists but is not logged in gets a Load
 * event that fills in placeholder values; anyone else, including a null user, triggers
 * loadReferrals, whose result the referrals observer draws. Both observers are tied to
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.almeren.client.fragments.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import formatting.PointsFormatter
import com.almeren.client.activities.CreateAccountActivity
import com.almeren.client.activities.ReferralActivity
import com.almeren.client.viewmodels.settings.ProfileReferralsViewModel
import com.almeren.client.widgets.PointsLabelView
import com.velrevel.client.panel.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe

@AndroidEntryPoint
class ProfileReferralsFragment: Hilt_ProfileReferralsFragment() {
    private val viewModel: ProfileReferralsViewModel by viewModels()

    /**
     * Events are matched by equality against three specific objects, so any other event value is
     * silently ignored.
     */
    private fun handleUIEvent(event: ProfileReferralsViewModel.ProfileReferralsEvent) {
        if (event == ProfileReferralsViewModel.ProfileReferralsEvent.ProfileReferralsEventCopyLink) {
            startActivity(Intent(requireActivity(), CreateAccountActivity::class.java))
        }
        else if(event == ProfileReferralsViewModel.ProfileReferralsEvent.ProfileReferralsEventShare){
            startActivity(Intent(requireActivity(), ReferralActivity::class.java))
        }
        else if(event == ProfileReferralsViewModel.ProfileReferralsEvent.ProfileReferralsEventLoad) {
            // Load fills zero points and the not-referred text directly, without asking the view
            // model for data.
            requireView().findViewById<PointsLabelView>(R.id.pointsLabel).pointsInfo = "0"
            requireView().findViewById<TextView>(R.id.tvReferredFriends).text = getString(R.string.profile_referrals_have_not_referred)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_referrals, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // UI EVENT HANDLERS
        requireView().findViewById<Button>(R.id.btnReferNow).setOnClickListener {
            // Same user test as at startup: a present but logged-out user gets CopyLink, which
            // opens CreateAccountActivity, while a logged-in or null user gets Share, which opens
            // ReferralActivity.
            val user = viewModel.userRepository.user
            if(user != null && !user.loggedIn)
                viewModel.events.postValue(ProfileReferralsViewModel.ProfileReferralsEvent.ProfileReferralsEventCopyLink)
            else
                viewModel.events.postValue(ProfileReferralsViewModel.ProfileReferralsEvent.ProfileReferralsEventShare)
            // Tracking runs on every tap, whichever event was posted.
            viewModel.trackingRepository.track(R.string.analytics_event_refer_friends_button_tap)
        }

        // CONTROL EVENT HANDLERS
        viewModel.events.observe(viewLifecycleOwner) { handleUIEvent(it) }
        // Runs each time loadReferrals publishes a result; the placeholder Load path never reaches
        // it.
        viewModel.referrals.observe(viewLifecycleOwner) { referrals ->
            requireView().findViewById<PointsLabelView>(R.id.pointsLabel).pointsInfo = PointsFormatter.format(referrals.referralPoints.toInt())
            var referredFriendsText = ""
            // Example: 0 friends gives the not-referred text, 1 gives the singular string, and 3
            // gives the plural string formatted with 3; a negative count would also fall to the
            // not-referred text.
            if (referrals.numReferrals > 0) {
                referredFriendsText = if (referrals.numReferrals == 1)
                    requireContext().getString(R.string.profile_referrals_referred_friends_one)
                else
                    requireContext().getString(R.string.profile_referrals_referred_friends_amount, referrals.numReferrals)
            }
            else {
                referredFriendsText = requireContext().getString(R.string.profile_referrals_have_not_referred)
            }
            requireView().findViewById<TextView>(R.id.tvReferredFriends).text = referredFriendsText
        }
        // postValue queues the Load event, so the observer registered just above still receives
        // it.
        val user = viewModel.userRepository.user
        if(user != null && !user.loggedIn)
            viewModel.events.postValue(ProfileReferralsViewModel.ProfileReferralsEvent.ProfileReferralsEventLoad)
        else
            viewModel.loadReferrals()
    }
}
