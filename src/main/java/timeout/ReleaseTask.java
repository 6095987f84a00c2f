/*
 * Force-releases a TimedWakeLock when run, holding the lock's own monitor so it does not
 * interleave with other use of it.
 */
package timeout;

public final class ReleaseTask implements Runnable {
  public final TimedWakeLock owner;

  public ReleaseTask(TimedWakeLock wakeLock) {
    this.owner = wakeLock;
  }

  @Override
  public final void run() {
    TimedWakeLock wakeLock = this.owner;
    synchronized (wakeLock.lock) {
      if (wakeLock.isHeld()) {
        String message = String.valueOf(wakeLock.tag);
        message = message.concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
        wakeLock.release();
        // One release can leave it still held; in that case count is set to 1 and releaseAll is
        // called.
        if (wakeLock.isHeld()) {
          wakeLock.count = 1;
          wakeLock.releaseAll();
        }
      }
    }
  }
}
