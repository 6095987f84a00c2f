package com.ixtaren.unifiedlogging.models.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Only two fields, with ids 1 and 2. Adding a field needs a new constant plus a new case in
 * findByThriftId.
 */
public enum UserSession$_Fields {
  USER_ID((short)1, "userId"),
  ACTIONS((short)2, "actions");

  private static final Map<String, UserSession$_Fields> byName = new HashMap<String, UserSession$_Fields>();

  static {
    for (UserSession$_Fields field : EnumSet.allOf(UserSession$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static UserSession$_Fields findByThriftId(int fieldId) {
    switch(fieldId) {
      case 1: // USER_ID
        return USER_ID;
      case 2: // ACTIONS
        return ACTIONS;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static UserSession$_Fields findByThriftIdOrThrow(int fieldId) {
    UserSession$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static UserSession$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  UserSession$_Fields(short thriftId, String fieldName) {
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
