/*
 * Declares the one method a component uses to inject PrivacyCenterFragment.
 */
package com.almeren.client.fragments.settings;

public interface PrivacyCenterFragment_GeneratedInjector {
  void injectPrivacyCenterFragment(
      PrivacyCenterFragment privacyCenterFragment);
}
