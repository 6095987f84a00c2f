package com.ixtaren.common.types.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with methods for finding them. */
  public enum ThriftBoundingCircle$_Fields {
    /**
     * The ids 1 and 2 must match the cases in findByThriftId and the wire id of each field.
     */
    CENTER((short)1, "center"),
    RADIUS((short)2, "radius");

    private static final Map<String, ThriftBoundingCircle$_Fields> byName = new HashMap<String, ThriftBoundingCircle$_Fields>();

    static {
      // The name map is filled once at class load and only read after, so lookups need no locking.
      for (ThriftBoundingCircle$_Fields field : EnumSet.allOf(ThriftBoundingCircle$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static ThriftBoundingCircle$_Fields findByThriftId(int fieldId) {
      // Every id other than 1 or 2 returns null.
      switch(fieldId) {
        case 1: // CENTER
          return CENTER;
        case 2: // RADIUS
          return RADIUS;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static ThriftBoundingCircle$_Fields findByThriftIdOrThrow(int fieldId) {
      ThriftBoundingCircle$_Fields fields = findByThriftId(fieldId);
      // Turns an unknown id into an IllegalArgumentException naming that id.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    public static ThriftBoundingCircle$_Fields findByName(String name) {
      // Matching is exact and case sensitive; a null or unknown name returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    ThriftBoundingCircle$_Fields(short thriftId, String fieldName) {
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
