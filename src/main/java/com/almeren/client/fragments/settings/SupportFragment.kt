/*
 * Support settings screen built from the preferences_support XML, where each tapped row becomes a
 * view model event and then a launched screen. onPreferenceTreeClick maps each known preference
 * key to an event, sometimes sending an analytics event first, and assigns it to events.value. The
 * observer registered in onCreatePreferences then passes the event to handleUIEvent, which either
 * opens a web view on a URL read from string resources or starts an activity. Keys it does not
 * list fall through to the superclass. The observer uses the fragment itself as its lifecycle
 * owner, not a view lifecycle.
 */
package com.almeren.client.fragments.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.almeren.client.activities.WebViewActivity
import com.almeren.client.activities.settings.AboutActivity
import com.almeren.client.activities.settings.LicensesActivity
import com.almeren.client.viewmodels.settings.SupportViewModel
import com.velrevel.client.panel.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe

@AndroidEntryPoint
class SupportFragment : Hilt_SupportFragment() {
    private val viewModel : SupportViewModel by viewModels()

    /**
     * Event to target: OpenFaq opens url_faq, ContactUs opens url_points_program, SendFeedback
     * opens url_sweepstakes_rules, OpenTerms starts LicensesActivity, Back starts AboutActivity,
     * and Load opens the customer portal URL.
     */
    fun handleUIEvent(event: SupportViewModel.SupportEvent) {
        when(event){
            is SupportViewModel.SupportEvent.SupportEventOpenFaq -> startActivity(WebViewActivity.createIntent(requireContext(), Uri.parse(requireContext().getString(R.string.url_faq))))
            is SupportViewModel.SupportEvent.SupportEventContactUs -> startActivity(WebViewActivity.createIntent(requireContext(), Uri.parse(requireContext().getString(R.string.url_points_program))))
            is SupportViewModel.SupportEvent.SupportEventSendFeedback -> startActivity(WebViewActivity.createIntent(requireContext(), Uri.parse(requireContext().getString(R.string.url_sweepstakes_rules))))
            is SupportViewModel.SupportEvent.SupportEventOpenTerms     -> startActivity(Intent(requireContext(), LicensesActivity::class.java))
            is SupportViewModel.SupportEvent.SupportEventBack     -> startActivity(Intent(requireContext(), AboutActivity::class.java))
            is SupportViewModel.SupportEvent.SupportEventLoad     -> {
                startActivity(WebViewActivity.createIntent(requireContext(), Uri.parse(requireContext().getString(R.string.url_consumer_app_support_customer_portal))))
            }
        }
    }

    /**
     * The cast below throws if the host activity is not an AppCompatActivity; if it has no support
     * action bar, the title is left unchanged.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_support, rootKey)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.support_title)

        viewModel.events.observe(this) { handleUIEvent(it) }
    }

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        // A null preference gives a null key, which reaches the else branch and the superclass.
        when(preference?.key) {
            "faq" -> {
                viewModel.trackingRepository.track(R.string.analytics_event_faq_tap)
                // Assigning value (not postValue) delivers the event right away to active
                // observers, so the screen opens during this click.
                viewModel.events.value = SupportViewModel.SupportEvent.SupportEventOpenFaq
                return true
            }
            "contact_us" -> {
                // contact_us sends no analytics event and opens the customer portal page through
                // Load.
                viewModel.events.value = SupportViewModel.SupportEvent.SupportEventLoad
                return true
            }
            "sweeps" -> {
                viewModel.trackingRepository.track(R.string.analytics_event_sweepstakesrules_tap)
                viewModel.events.value = SupportViewModel.SupportEvent.SupportEventSendFeedback
                return true
            }
            "points" -> {
                viewModel.trackingRepository.track(R.string.analytics_event_pointrules_tap)
                // The points row sends ContactUs, which handleUIEvent maps to the points program
                // URL.
                viewModel.events.value = SupportViewModel.SupportEvent.SupportEventContactUs
                return true
            }
            "licenses" -> {
                viewModel.events.value = SupportViewModel.SupportEvent.SupportEventOpenTerms
                return true
            }
            "about" -> {
                viewModel.events.value = SupportViewModel.SupportEvent.SupportEventBack
                return true
            }
            else -> {
                // Returning true above marks a click as handled; other keys keep the superclass
                // behavior.
                return super.onPreferenceTreeClick(preference)
            };
        }
    }
}
