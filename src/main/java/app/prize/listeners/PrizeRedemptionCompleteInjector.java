/*
 * Cast target for the completion activity's component; its method performs the injection.
 */
package app.prize.listeners;

public interface PrizeRedemptionCompleteInjector {
  void injectPrizeRedemptionCompleteActivity();
}
