/*
 * Declares the one method a component uses to inject ProfilePrizesFragment.
 */
package com.almeren.client.fragments.settings;

public interface ProfilePrizesFragment_GeneratedInjector {
  void injectProfilePrizesFragment(
      ProfilePrizesFragment profilePrizesFragment);
}
