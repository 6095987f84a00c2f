/*
 * Component interface that the checkout context listener casts to and calls to inject.
 */
package app.prize.listeners;

public interface PrizeCheckoutInjector {
  void injectPrizeCheckoutActivity();
}
