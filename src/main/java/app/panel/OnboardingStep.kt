package app.panel

/**
 * The screens of onboarding in the order they are shown. [canGoBack] tells whether the back
 * button may return to the step before: not from the first one, and not past the account that
 * CreateAccount made.
 */
sealed class OnboardingStep(val canGoBack: Boolean) {
    object Home : OnboardingStep(false)
    object DateOfBirth : OnboardingStep(true)
    object CreateAccount : OnboardingStep(true)
    object Referral : OnboardingStep(false)
    object Final : OnboardingStep(true)
}
