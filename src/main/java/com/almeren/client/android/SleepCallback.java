package com.almeren.client.android;

/**
 * @see {@link PlacedAgentInternal#getDefaultSleepTime() } {@link PlacedAgentInternal#setSleepCallback(SleepCallback)}
 *
 */
public interface SleepCallback {
	/**
	 * 
	 * this call should set the next wake for this application
	 * @param milliseconds time to add to the current system time to set the callback
	 */
	public void sleep(long milliseconds);
	/**
	 * 
	 * Called when the callback is halted.
	 */
	public void halted();
}
