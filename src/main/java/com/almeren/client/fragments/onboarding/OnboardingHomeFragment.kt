/*
 * Shows the onboarding home screen. Create-account, log-in and tap-target clicks go to listener
 * objects, and home view model events go to a state observer tied to the view lifecycle. Once the
 * root constraint layout has a width, the tappable square and the up arrow are sized from that
 * width, either at once or on the first layout pass. The arrow bobs up and down until the second
 * Lottie animation ends. Then the intro views are hidden and the content holding the buttons fades
 * in.
 */
package com.almeren.client.fragments.onboarding

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.onboarding2.BaseHomeFragment
import app.onboarding2.HomeCreateAccountClickListener
import app.onboarding2.HomeLoginClickListener
import app.onboarding2.HomeStateObserver
import app.screens.FragmentActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.almeren.client.viewmodels.onboarding.OnboardingHomeViewModel
import com.almeren.client.viewmodels.onboarding.OnboardingViewModel
import com.velrevel.client.panel.R
import livedata.observe

class OnboardingHomeFragment : BaseHomeFragment() {

    /**
     * Scoped to this fragment, while onboardingViewModel below is scoped to the hosting activity
     * and so is shared with other fragments of that activity.
     */
    val homeViewModel: OnboardingHomeViewModel by viewModels()
    val onboardingViewModel: OnboardingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatButton>(R.id.btnClaimPoints).setOnClickListener(HomeCreateAccountClickListener(this))
        view.findViewById<TextView>(R.id.tvLogIn).setOnClickListener(HomeLoginClickListener(this))
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even while
        // the fragment itself survives.
        observe(homeViewModel.events, viewLifecycleOwner, HomeStateObserver(this))

        val clOnboardingHome = view.findViewById<ConstraintLayout>(R.id.clOnboardingHome)

        // A width read before layout is zero. The size is used directly only when layout has run
        // and no new pass is pending; otherwise sizing waits for the listener below.
        if (ViewCompat.isLaidOut(clOnboardingHome) && !clOnboardingHome.isLayoutRequested) {
            // Layout has happened and the bounds are available
            val bounds = clOnboardingHome.width
            view.findViewById<View>(R.id.presentTappableBounds).updateLayoutParams<ConstraintLayout.LayoutParams> {
                // With a 900 px wide layout the tappable square becomes 300 by 300.
                width = bounds / 3
                height = width
            }
            view.findViewById<ImageView>(R.id.ivUpArrow).updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = homeViewModel.percentOf(bounds)
                height = homeViewModel.percentOf(bounds)
                // 0.04 times 2.5 is 0.1, so a 900 px width gives a 90 px top margin, with toInt
                // dropping any fraction.
                topMargin = (bounds * 0.04 * 2.5).toInt()
            }
        } else {
            clOnboardingHome.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int) {
                    // Removing the listener first makes the sizing run once, so later layout
                    // changes never resize these views.
                    view.removeOnLayoutChangeListener(this)
                    val bounds = view.width
                    // Here the view parameter is the layout that changed, so the fragment root is
                    // fetched through requireView to reach its sibling views.
                    this@OnboardingHomeFragment.requireView().findViewById<View>(R.id.presentTappableBounds).updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = bounds / 3
                        height = width
                    }
                    this@OnboardingHomeFragment.requireView().findViewById<ImageView>(R.id.ivUpArrow).updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = this@OnboardingHomeFragment.homeViewModel.percentOf(bounds)
                        height = this@OnboardingHomeFragment.homeViewModel.percentOf(bounds)
                        topMargin = (bounds * 0.04 * 2.5).toInt()
                    }
               }
            })
        }

        // Shifts only vertically, up to 30 px above the arrow's laid-out position.
        val animation: Animation = TranslateAnimation(
            0f,  // fromXDelta
            0f,  // toXDelta
            0f,  // fromYDelta
            -30f
        ) // toYDelta

        // With REVERSE and INFINITE below, each 2 second pass alternates up then down without end.
        animation.duration = 2000
        // Keeps the arrow at the transform of the last frame instead of snapping back between
        // passes.
        animation.fillAfter = true
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE

        requireView().findViewById<ImageView>(R.id.ivUpArrow).animation = animation
        requireView().findViewById<View>(R.id.presentTappableBounds).setOnClickListener(FragmentActionClickListener(this, 1))

        // Only the end callback acts. If the animation is cancelled, the intro views stay on
        // screen.
        requireView().findViewById<LottieAnimationView>(R.id.viewAnimation2).addAnimatorListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // The endless bob is cleared before the arrow is hidden.
                requireView().findViewById<ImageView>(R.id.ivUpArrow).clearAnimation()
                requireView().findViewById<ImageView>(R.id.ivUpArrow).visibility = View.GONE
                requireView().findViewById<LottieAnimationView>(R.id.viewAnimation3).visibility = View.VISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.viewAnimation2).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvTap).visibility = View.GONE
                requireView().findViewById<View>(R.id.presentTappableBounds).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.onboardingButtonsLayout).visibility = View.VISIBLE
                // Fades the content from fully transparent to opaque over one second.
                val animation: Animation = AlphaAnimation (0.0f,  1.0f)

                animation.duration = 1000
                requireView().findViewById<ConstraintLayout>(R.id.clOnboardingHomeContent).animation = animation
                requireView().findViewById<ConstraintLayout>(R.id.clOnboardingHomeContent).visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View  {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_onboarding_home, container, false)
    }

    override fun onDestroyView() {
        // Only defers to the base class; nothing here is released.
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
