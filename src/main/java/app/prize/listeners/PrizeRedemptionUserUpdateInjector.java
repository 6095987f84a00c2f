/*
 * Component interface that the user update context listener casts to and calls to inject.
 */
package app.prize.listeners;

public interface PrizeRedemptionUserUpdateInjector {
  void inject();
}
