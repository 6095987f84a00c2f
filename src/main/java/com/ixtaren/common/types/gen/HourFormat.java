package com.ixtaren.common.types.gen;

/**
 * Each constant carries an explicit integer that findByValue maps back, so a new constant needs a
 * matching case added there.
 */
public enum HourFormat {
  Hours12(0),
  Hours24(1);

  private final int value;

  private HourFormat(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static HourFormat findByValue(int value) {
    // Unknown integers yield null rather than throwing, so callers decoding stored values must
    // handle null.
    switch (value) {
      case 0:
        return Hours12;
      case 1:
        return Hours24;
      default:
        return null;
    }
  }
}
