package app.panel

/**
 * The onboarding steps, in order.
 */
class OnboardingRepository {
    val steps: List<OnboardingStep> = listOf(
        OnboardingStep.Home,
        OnboardingStep.DateOfBirth,
        OnboardingStep.CreateAccount,
        OnboardingStep.Referral,
        OnboardingStep.Final
    )
}
