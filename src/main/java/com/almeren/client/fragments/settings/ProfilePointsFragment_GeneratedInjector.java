/*
 * Declares the one method a component uses to inject ProfilePointsFragment.
 */
package com.almeren.client.fragments.settings;

public interface ProfilePointsFragment_GeneratedInjector {
  void injectProfilePointsFragment(
      ProfilePointsFragment profilePointsFragment);
}
