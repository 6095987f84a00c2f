package com.ixtaren.unifiedlogging.models.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Each constant pairs a Thrift field id with the field's name. findByThriftId switches on the id
 * and findByName looks up the name, so both must stay unique and stable once data has been written
 * with them.
 */
public enum Action$_Fields {
  INITIATOR((short)1, "initiator"),
  NAME((short)2, "name"),
  USER_ID((short)3, "userId"),
  SESSION_ID((short)4, "sessionId"),
  IP((short)5, "ip"),
  TIMESTAMP((short)6, "timestamp"),
  GEODATA((short)7, "geodata"),
  CONSUMER_ID((short)8, "consumerId"),
  DETAILS((short)9, "details"),
  LOCALE((short)10, "locale"),
  /**
   * The name string is "DEPRECATED_oid", with that exact case, so findByName matches only that
   * spelling.
   */
  DEPRECATED_OID((short)11, "DEPRECATED_oid"),
  WEB_ID((short)12, "webId"),
  IDS((short)13, "ids"),
  USER_GENDER((short)14, "userGender"),
  USER_BIRTHDAY((short)15, "userBirthday"),
  USER_JOIN_DATE((short)16, "userJoinDate"),
  METRICS((short)17, "metrics"),
  REFERRAL((short)18, "referral"),
  API_VERSION((short)19, "apiVersion"),
  PRE_SIGNUP_ID((short)20, "preSignupId"),
  CONSUMER_TYPE((short)21, "consumerType");

  /**
   * The map is filled once during class initialisation and is only read after that. A duplicate
   * field name would silently replace the earlier constant.
   */
  private static final Map<String, Action$_Fields> byName = new HashMap<String, Action$_Fields>();

  static {
    for (Action$_Fields field : EnumSet.allOf(Action$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static Action$_Fields findByThriftId(int fieldId) {
    switch(fieldId) {
      case 1: // INITIATOR
        return INITIATOR;
      case 2: // NAME
        return NAME;
      case 3: // USER_ID
        return USER_ID;
      case 4: // SESSION_ID
        return SESSION_ID;
      case 5: // IP
        return IP;
      case 6: // TIMESTAMP
        return TIMESTAMP;
      case 7: // GEODATA
        return GEODATA;
      case 8: // CONSUMER_ID
        return CONSUMER_ID;
      case 9: // DETAILS
        return DETAILS;
      case 10: // LOCALE
        return LOCALE;
      case 11: // DEPRECATED_OID
        return DEPRECATED_OID;
      case 12: // WEB_ID
        return WEB_ID;
      case 13: // IDS
        return IDS;
      case 14: // USER_GENDER
        return USER_GENDER;
      case 15: // USER_BIRTHDAY
        return USER_BIRTHDAY;
      case 16: // USER_JOIN_DATE
        return USER_JOIN_DATE;
      case 17: // METRICS
        return METRICS;
      case 18: // REFERRAL
        return REFERRAL;
      case 19: // API_VERSION
        return API_VERSION;
      case 20: // PRE_SIGNUP_ID
        return PRE_SIGNUP_ID;
      case 21: // CONSUMER_TYPE
        return CONSUMER_TYPE;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static Action$_Fields findByThriftIdOrThrow(int fieldId) {
    Action$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static Action$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  Action$_Fields(short thriftId, String fieldName) {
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
