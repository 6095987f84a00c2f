package app.prize.listeners;

/**
 * Component interface for the prize list screen, used by its context listener to inject.
 */
public interface PrizeRedemptionInjector {
  void injectPrizeRedemptionActivity();
}
