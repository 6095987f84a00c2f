/*
 * Declares the no-argument inject call that BaseReferralFragment makes once on attach.
 */
package app.onboarding2;

public interface ReferralFragmentComponent {
  void inject();
}
