package com.ixtaren.unifiedlogging.models.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The name strings do not always follow the constant names mechanically: TIME_INTERVAL_MS maps to
 * "timeIntervalMS", not "timeIntervalMs".
 */
public enum Metrics$_Fields {
  TIME_INTERVAL_MS((short)1, "timeIntervalMS"),
  METRIC((short)2, "metric"),
  COUNTER((short)3, "counter"),
  PAST_EVENT_TIMESTAMP((short)4, "pastEventTimestamp");

  private static final Map<String, Metrics$_Fields> byName = new HashMap<String, Metrics$_Fields>();

  static {
    for (Metrics$_Fields field : EnumSet.allOf(Metrics$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static Metrics$_Fields findByThriftId(int fieldId) {
    switch(fieldId) {
      case 1: // TIME_INTERVAL_MS
        return TIME_INTERVAL_MS;
      case 2: // METRIC
        return METRIC;
      case 3: // COUNTER
        return COUNTER;
      case 4: // PAST_EVENT_TIMESTAMP
        return PAST_EVENT_TIMESTAMP;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static Metrics$_Fields findByThriftIdOrThrow(int fieldId) {
    Metrics$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static Metrics$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  Metrics$_Fields(short thriftId, String fieldName) {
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
