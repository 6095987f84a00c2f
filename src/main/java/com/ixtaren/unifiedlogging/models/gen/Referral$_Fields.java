package com.ixtaren.unifiedlogging.models.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * There are three referral fields, with ids 1 to 3. The id and the name are each separate lookup
 * keys, so each must stay unique within this enum.
 */
public enum Referral$_Fields {
  APP_OPEN_REFERRAL_ID((short)1, "appOpenReferralId"),
  TAB_DETAIL_REFERRAL_ID((short)2, "tabDetailReferralId"),
  DETAIL_REFERRAL_ID((short)3, "detailReferralId");

  private static final Map<String, Referral$_Fields> byName = new HashMap<String, Referral$_Fields>();

  static {
    for (Referral$_Fields field : EnumSet.allOf(Referral$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static Referral$_Fields findByThriftId(int fieldId) {
    switch(fieldId) {
      case 1: // APP_OPEN_REFERRAL_ID
        return APP_OPEN_REFERRAL_ID;
      case 2: // TAB_DETAIL_REFERRAL_ID
        return TAB_DETAIL_REFERRAL_ID;
      case 3: // DETAIL_REFERRAL_ID
        return DETAIL_REFERRAL_ID;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static Referral$_Fields findByThriftIdOrThrow(int fieldId) {
    Referral$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static Referral$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  Referral$_Fields(short thriftId, String fieldName) {
    _thriftId = thriftId;
    _fieldName = fieldName;
  }

  public short getThriftFieldId() {
    return _thriftId;
  }

  public String getFieldName() {
    return _fieldName;
  }
}
