package com.almeren.client.activities.redemption

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.almeren.client.model.PrizeModel
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel
import com.velrevel.client.panel.R
import com.squareup.picasso.Picasso
import extensions.tint
import formatting.PointsFormatter
import kotlinx.android.synthetic.main.activity_prize_checkout.*
import analytics.TapResearchObserver
import observing.observeFlow
import app.prize.listeners.PrizeCheckoutCancelClickListener
import app.prize.listeners.PrizeCheckoutDecrementClickListener
import app.prize.listeners.PrizeCheckoutHiltActivity
import app.prize.listeners.PrizeCheckoutIncrementClickListener
import app.prize.listeners.PrizeCheckoutRedeemClickListener
import app.prize.listeners.PrizeCheckoutSecondaryClickListener
import app.prize.listeners.PrizeCheckoutStateObserver
import windowing.configure

/**
 * Checkout screen for one prize passed in the intent extra "selected_prize"; the extra must be
 * present for the screen to be set up.
 */
class PrizeCheckoutActivity : PrizeCheckoutHiltActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: PrizeCheckoutViewModel by viewModels()
    lateinit var selectedPrize: PrizeModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prize_checkout)
        // Without the extra, onCreate returns after the layout is set, so no listeners or
        // observers are attached and selectedPrize stays uninitialized; onResume then throws when
        // updateProfileViews reads it.
        selectedPrize = intent.extras?.getParcelable<PrizeModel>("selected_prize") ?: return
        window.configure()
        setSupportActionBar(toolbar)
        supportActionBar?.o(false)
        with(viewModel) {
            // The view model needs the prize before any event arrives, so it is assigned ahead of
            // subscribing to events and errors.
            viewModel.selectedPrize = this@PrizeCheckoutActivity.selectedPrize
            events.observeFlow(this@PrizeCheckoutActivity, PrizeCheckoutStateObserver(this@PrizeCheckoutActivity))
            errors.observeFlow(this@PrizeCheckoutActivity, TapResearchObserver(this@PrizeCheckoutActivity))
        }
        when (selectedPrize.type) {
            PrizeModel.Type.GUARANTEED -> {
                btnRedeemPrize.text = "Redeem"
                tvPrizeType.text = "Gift Card"
            }
            PrizeModel.Type.SWEEPSTAKES -> {
                btnRedeemPrize.text = "Enter Sweepstakes"
                tvPrizeType.text = "Sweepstakes"
            }
            // Only guaranteed and sweepstakes prizes can be checked out; any other type crashes
            // the screen here.
            PrizeModel.Type.UNCATEGORIZED -> {
                throw Exception("Unexpected selected prize type")
            }
        }
        // The quantity label starts at 1, while the total uses the view model's quantity, so the
        // two agree only if that quantity is also 1.
        tvPrizeQuantity.text = PointsFormatter.format(1)
        tvPrizeName.text = selectedPrize.name
        // Total is cost times quantity, e.g. cost 500 with quantity 3 shows the formatted value of
        // 1500; it is null if the view model has no prize or cost.
        tvTotalCost.text = viewModel.selectedPrize?.cost?.times(viewModel.quantity)?.let { PointsFormatter.format(it) }
        val requestCreator = Picasso.get().load(selectedPrize.imageUri)
        requestCreator.c()
        requestCreator.into(ivPrizeImage, null)
        // Decrement starts faded because the quantity begins at its lowest value.
        btnDecrement.tint(R.color.grey1_faded)
        updateProfileViews()

        btnRedeemPrize.setOnClickListener(PrizeCheckoutRedeemClickListener(this))
        btnExit.setOnClickListener(PrizeCheckoutCancelClickListener(this))
        btnIncrement.setOnClickListener(PrizeCheckoutIncrementClickListener(this))
        btnDecrement.setOnClickListener(PrizeCheckoutDecrementClickListener(this))
        layoutRedeemProfile.setOnClickListener(PrizeCheckoutSecondaryClickListener(this))
    }

    override fun onResume() {
        // Refreshed on every resume so a name added on the profile screen shows up when the user
        // comes back.
        updateProfileViews()
        super.onResume()
    }

    // Shows the user's name and email, or asks for a profile update when the prize needs a name that is missing.
    fun updateProfileViews() {
        // Either name part missing counts as no name; the red prompt appears only when the prize
        // also requires a name.
        if (viewModel.userRepository.user?.firstName == null || viewModel.userRepository.user?.lastName == null) {
            if (!selectedPrize.requiredFields.contains(PrizeModel.Field.NAME)) {
                ivProfile.setImageResource(R.drawable.ic_profile_green_circle)
                tvUpdate.visibility = View.GONE
                tvEmail.visibility = View.VISIBLE
                tvEmail.text = viewModel.userRepository.user?.email
                tvName.visibility = View.GONE
            } else {
                ivProfile.setImageResource(R.drawable.ic_profile_red)
                tvUpdate.visibility = View.VISIBLE
                tvEmail.visibility = View.GONE
                tvName.visibility = View.GONE
            }
        } else {
            ivProfile.setImageResource(R.drawable.ic_profile_green_circle)
            tvUpdate.visibility = View.GONE
            tvEmail.visibility = View.VISIBLE
            tvEmail.text = viewModel.userRepository.user?.email
            tvName.text = "${viewModel.userRepository.user?.firstName} ${viewModel.userRepository.user?.lastName}"
            tvName.visibility = View.VISIBLE
        }

        // Every branch clears the error group and re-enables redeem, so a refresh always undoes a
        // previous error state.
        group_error.visibility = View.GONE
        btnRedeemPrize.isEnabled = true
    }
}
