package com.ixtaren.unifiedlogging.models.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Four fields with ids 1 to 4. The ids and names are the keys used by the two lookups, so renaming
 * or renumbering one changes how existing data maps.
 */
public enum DatabaseAction$_Fields {
  ID((short)1, "id"),
  USER_ID((short)2, "userId"),
  TIMESTAMP((short)3, "timestamp"),
  ACTION((short)4, "action");

  private static final Map<String, DatabaseAction$_Fields> byName = new HashMap<String, DatabaseAction$_Fields>();

  static {
    for (DatabaseAction$_Fields field : EnumSet.allOf(DatabaseAction$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static DatabaseAction$_Fields findByThriftId(int fieldId) {
    switch(fieldId) {
      case 1: // ID
        return ID;
      case 2: // USER_ID
        return USER_ID;
      case 3: // TIMESTAMP
        return TIMESTAMP;
      case 4: // ACTION
        return ACTION;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static DatabaseAction$_Fields findByThriftIdOrThrow(int fieldId) {
    DatabaseAction$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static DatabaseAction$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  DatabaseAction$_Fields(short thriftId, String fieldName) {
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
