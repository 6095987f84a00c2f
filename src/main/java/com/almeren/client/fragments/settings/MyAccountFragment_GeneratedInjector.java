/*
 * Declares the one method a component uses to inject MyAccountFragment.
 */
package com.almeren.client.fragments.settings;

public interface MyAccountFragment_GeneratedInjector {
  void injectMyAccountFragment(
      MyAccountFragment myAccountFragment);
}
