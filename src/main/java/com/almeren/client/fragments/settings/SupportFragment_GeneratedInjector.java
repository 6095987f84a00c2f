package com.almeren.client.fragments.settings;

/**
 * Component entry point that fills SupportFragment's injected fields.
 */
public interface SupportFragment_GeneratedInjector {
  void injectSupportFragment(SupportFragment supportFragment);
}
