/*
 * Sets up the checkout screen for one prize passed in the launching intent, and stops early if
 * none is there. The prize is handed to the view model before its events and errors flows are
 * observed, and the views are then filled from the prize and the view model's quantity. The
 * redeem, exit, increment, decrement and profile-row clicks each go to a separate listener that
 * gets this activity. updateProfileViews runs at the end of onCreate and again on every resume, so
 * the profile row follows the repository's current user.
 */
package com.almeren.client.activities.redemption

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.activity.viewModels
import com.almeren.client.model.PrizeModel
import com.almeren.client.viewmodels.redemption.PrizeCheckoutViewModel
import com.velrevel.client.panel.R
import com.squareup.picasso.Picasso
import util.setTint as tint
import formatting.PointsFormatter
import analytics.TapResearchObserver
import observers.observeFlow
import app.prize.listeners.PrizeCheckoutCancelClickListener
import app.prize.listeners.PrizeCheckoutDecrementClickListener
import app.prize.listeners.PrizeCheckoutHiltActivity
import app.prize.listeners.PrizeCheckoutIncrementClickListener
import app.prize.listeners.PrizeCheckoutRedeemClickListener
import app.prize.listeners.PrizeCheckoutSecondaryClickListener
import app.prize.listeners.PrizeCheckoutStateObserver
import windowing.configure

class PrizeCheckoutActivity : PrizeCheckoutHiltActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: PrizeCheckoutViewModel by viewModels()
    lateinit var selectedPrize: PrizeModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prize_checkout)
        // Without a "selected_prize" extra, onCreate returns here, so no views are filled and no
        // listeners are set.
        selectedPrize = intent.extras?.getParcelable<PrizeModel>("selected_prize") ?: return
        window.configure()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        with(viewModel) {
            // The view model gets the prize before any flow is observed, and before the total cost
            // below reads it back from the view model.
            viewModel.selectedPrize = this@PrizeCheckoutActivity.selectedPrize
            events.observeFlow(this@PrizeCheckoutActivity, PrizeCheckoutStateObserver(this@PrizeCheckoutActivity))
            errors.observeFlow(this@PrizeCheckoutActivity, TapResearchObserver(this@PrizeCheckoutActivity))
        }
        val btnRedeemPrize = findViewById<AppCompatButton>(R.id.btnRedeemPrize)
        val tvPrizeType = findViewById<AppCompatTextView>(R.id.tvPrizeType)
        val btnDecrement = findViewById<ImageButton>(R.id.btnDecrement)
        // Only GUARANTEED and SWEEPSTAKES get a label pair; an UNCATEGORIZED prize throws and ends
        // onCreate.
        when (selectedPrize.type) {
            PrizeModel.Type.GUARANTEED -> {
                btnRedeemPrize.text = "Redeem"
                tvPrizeType.text = "Gift Card"
            }
            PrizeModel.Type.SWEEPSTAKES -> {
                btnRedeemPrize.text = "Enter Sweepstakes"
                tvPrizeType.text = "Sweepstakes"
            }
            PrizeModel.Type.UNCATEGORIZED -> {
                throw Exception("Unexpected selected prize type")
            }
        }
        // The quantity label and the total both use the view model's quantity, so they agree.
        findViewById<AppCompatTextView>(R.id.tvPrizeQuantity).text = PointsFormatter.format(viewModel.quantity)
        findViewById<AppCompatTextView>(R.id.tvPrizeName).text = selectedPrize.name
        // The total is cost times quantity, so a cost of 500 with quantity 2 shows the formatted
        // 1000; if the view model's prize or its cost is null, the text is set to null.
        findViewById<AppCompatTextView>(R.id.tvTotalCost).text = viewModel.selectedPrize?.cost?.times(viewModel.quantity)?.let { PointsFormatter.format(it) }
        // Picasso loads the image URI and fit() scales it to the image view's size.
        val requestCreator = Picasso.get().load(selectedPrize.imageUri)
        requestCreator.fit()
        requestCreator.into(findViewById<AppCompatImageView>(R.id.ivPrizeImage), null)
        // Decrement starts faded when the quantity is at its lowest value.
        if (viewModel.quantity <= 1) {
            btnDecrement.tint(R.color.grey1_faded)
        }
        updateProfileViews()

        btnRedeemPrize.setOnClickListener(PrizeCheckoutRedeemClickListener(this))
        findViewById<View>(R.id.btnExit).setOnClickListener(PrizeCheckoutCancelClickListener(this))
        findViewById<View>(R.id.btnIncrement).setOnClickListener(PrizeCheckoutIncrementClickListener(this))
        btnDecrement.setOnClickListener(PrizeCheckoutDecrementClickListener(this))
        findViewById<View>(R.id.layoutRedeemProfile).setOnClickListener(PrizeCheckoutSecondaryClickListener(this))
    }

    override fun onResume() {
        // Refreshing before super.onResume shows any change to the repository's user that was made
        // while this screen was hidden.
        updateProfileViews()
        super.onResume()
    }

    // Shows the user's name and email, or asks for a profile update when the prize needs a name that is missing.
    fun updateProfileViews() {
        val ivProfile = findViewById<AppCompatImageView>(R.id.ivProfile)
        val tvUpdate = findViewById<View>(R.id.tvUpdate)
        val tvEmail = findViewById<AppCompatTextView>(R.id.tvEmail)
        val tvName = findViewById<AppCompatTextView>(R.id.tvName)
        // If either name part is null, the row depends on whether the prize requires NAME. For
        // example, a first name with a null last name shows the red icon and the update prompt
        // when NAME is required, and the email alone when it is not. When both parts are present,
        // the name and email are shown together.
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

        // Every call hides the error group and enables the redeem button, whichever profile branch
        // ran.
        findViewById<Group>(R.id.group_error).visibility = View.GONE
        findViewById<View>(R.id.btnRedeemPrize).isEnabled = true
    }
}
