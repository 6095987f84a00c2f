/*
 * Pairs each constant with an int code that getValue returns, and findByValue rebuilds the
 * constant from that code. The codes run 0 to 7 and 10 to 23, so 8 and 9 belong to no constant.
 */
package com.ixtaren.unifiedlogging.models.gen;

public enum ClientType {
  unofficial(0),
  official(1),
  android(2),
  blackberry(3),
  iphone(4),
  web(5),
  unknown(6),
  na(7),
  blackberry10(10),
  webmobile(11),
  merchantIphone(12),
  merchantAndroid(13),
  robinIphone(14),
  robinAndroid(15),
  robinWinPhone(16),
  winPhone(17),
  email(18),
  robinWeb(19),
  marsbotAndroid(20),
  marsbotIphone(21),
  labsAndroid(22),
  labsIphone(23);

  private final int value;

  ClientType(int value) {
    this.value = value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static ClientType findByValue(int value) { 
    // Each case repeats a constructor value, so findByValue(t.getValue()) returns t for every
    // constant. A new constant needs its own case here as well.
    switch (value) {
      case 0:
        return unofficial;
      case 1:
        return official;
      case 2:
        return android;
      case 3:
        return blackberry;
      case 4:
        return iphone;
      case 5:
        return web;
      case 6:
        return unknown;
      case 7:
        return na;
      case 10:
        return blackberry10;
      case 11:
        return webmobile;
      case 12:
        return merchantIphone;
      case 13:
        return merchantAndroid;
      case 14:
        return robinIphone;
      case 15:
        return robinAndroid;
      case 16:
        return robinWinPhone;
      case 17:
        return winPhone;
      case 18:
        return email;
      case 19:
        return robinWeb;
      case 20:
        return marsbotAndroid;
      case 21:
        return marsbotIphone;
      case 22:
        return labsAndroid;
      case 23:
        return labsIphone;
      // Reached for the unused 8 and 9, for anything above 23 and for anything below 0.
      default:
        return null;
    }
  }

  /**
   * Get the integer value of this enum value.
   */
  public int getValue() {
    return value;
  }
}
