/*
 * Carries a version number. Neither constructor sets it, so it starts at zero and any Options
 * argument is ignored.
 */
package timeout;

import options.Options;

public final class Config {
  public int version;

  public Config() {
  }

  public Config(Options options) {
  }
}
