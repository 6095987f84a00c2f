/*
 * Injection interface the history activity's component is cast to by its context listener.
 */
package app.prize.listeners;

public interface PrizeRedemptionHistoryInjector {
  void injectPrizeRedemptionHistoryActivity();
}
