/*
 * Declares the one method a component uses to inject ProfileReferralsFragment.
 */
package com.almeren.client.fragments.settings;

public interface ProfileReferralsFragment_GeneratedInjector {
  void injectProfileReferralsFragment(
      ProfileReferralsFragment profileReferralsFragment);
}
