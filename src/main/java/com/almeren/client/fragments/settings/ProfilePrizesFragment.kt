/*
 * Shows the user's past prize redemptions in a list, or an empty-state layout when there are none,
 * and offers a button that leads to prize redemption. onViewCreated wires the list to a fresh
 * Adapter and starts observing the view model's events stream. Each event is handled in
 * handleEvent: a redemptions event feeds the adapter and switches visibility, and a load event
 * opens the redemption activity. The button itself only emits a load event into that stream.
 */
package com.almeren.client.fragments.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import formatting.PointsFormatter

import com.almeren.client.activities.redemption.PrizeRedemptionActivity
import com.almeren.client.model.PayoutModel
import com.almeren.client.model.PrizeModel
import com.almeren.client.viewmodels.settings.ProfilePrizesViewModel
import com.almeren.client.widgets.PointsLabelView
import com.velrevel.client.panel.R


import kotlin.properties.Delegates.observable

import org.threeten.bp.format.DateTimeFormatter

class ProfilePrizesFragment() : Hilt_ProfilePrizesFragment() {

    private val viewModel: ProfilePrizesViewModel by viewModels()

    class Adapter() : RecyclerView.Adapter<Adapter.ViewHolder>() {
        // Only reassigning the property triggers a full refresh through notifyDataSetChanged.
        // Changing the contents of the current list is not observed.
        var payouts: List<PayoutModel> by observable(listOf()) { _, _, _ -> notifyDataSetChanged() }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_redemption, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount() = payouts.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val payout = payouts[position]
            // The cost is shown through PointsFormatter rather than as a raw number.
            holder.pointsLabel.pointsInfo = PointsFormatter.format(payout.cost)
            holder.tvPrizeName.text = payout.prizeName
            // The pattern gives an abbreviated month, a zero-padded two-digit day and a four-digit
            // year, in the default locale.
            holder.tvDate.text = payout.date.format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
            // Only GUARANTEED maps to "Gift Card"; every other type, including any added later,
            // shows "Sweepstakes Entry".
            holder.tvPrizeType.text = if (payout.prizeType == PrizeModel.Type.GUARANTEED) {
                "Gift Card"
            } else {
                "Sweepstakes Entry"
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The !! throws at holder creation if the layout lacks this id.
             */
            val pointsLabel = itemView.findViewById<PointsLabelView>(R.id.pointsLabel)!!
            val tvPrizeName: TextView = itemView.findViewById(R.id.tvPrizeName)
            val tvDate: TextView = itemView.findViewById(R.id.tvDate)
            val tvPrizeType: TextView = itemView.findViewById(R.id.tvPrizeType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_profile_prizes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerRedemptions = view.findViewById<RecyclerView>(R.id.recyclerRedemptions)
        recyclerRedemptions.layoutManager = LinearLayoutManager(context)
        // A new adapter is made each time the view is created; handleEvent finds it again through
        // the RecyclerView.
        val adapter = Adapter()
        recyclerRedemptions.adapter = adapter

        view.findViewById<Button>(R.id.btnCheckOutPrizes).setOnClickListener {
            // Navigation is not done here; the emitted event reaches handleEvent through the
            // observer below.
            viewModel.events.emit(ProfilePrizesViewModel.ProfilePrizesEvent.ProfilePrizesEventLoad)
        }

        // Observed with the view's lifecycle owner, so events stop arriving when this view is
        // destroyed.
        viewModel.events.observe(viewLifecycleOwner) { handleEvent(it) }
    }

    private fun handleEvent(event: ProfilePrizesViewModel.ProfilePrizesEvent) {
        // Views are looked up again on each event; requireView throws if no view exists.
        val recyclerRedemptions = requireView().findViewById<RecyclerView>(R.id.recyclerRedemptions)
        val layoutEmpty = requireView().findViewById<View>(R.id.layoutEmpty)
        when (event) {
            is ProfilePrizesViewModel.ProfilePrizesEvent.ProfilePrizesEventRedemptions -> {
                (recyclerRedemptions.adapter as? Adapter)?.payouts = event.payouts
                // After each redemptions event exactly one of the list and the empty layout is
                // visible.
                if (event.payouts.isEmpty()) {
                    recyclerRedemptions.visibility = GONE
                    layoutEmpty.visibility = VISIBLE
                } else {
                    recyclerRedemptions.visibility = VISIBLE
                    layoutEmpty.visibility = GONE
                }
            }
            is ProfilePrizesViewModel.ProfilePrizesEvent.ProfilePrizesEventLoad -> {
                startActivity(Intent(requireActivity(), PrizeRedemptionActivity::class.java))
                // Finishing the host activity means going back from redemption does not return to
                // this screen.
                requireActivity().finish()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
