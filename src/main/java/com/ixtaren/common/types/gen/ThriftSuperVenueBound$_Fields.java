package com.ixtaren.common.types.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with methods for finding them. */
  public enum ThriftSuperVenueBound$_Fields {
    /**
     * Ids 1 to 3 must match the cases in findByThriftId; changing one breaks decoding of that
     * field.
     */
    VENUE_ID((short)1, "venueId"),
    CENTER((short)2, "center"),
    RADIUS((short)3, "radius");

    private static final Map<String, ThriftSuperVenueBound$_Fields> byName = new HashMap<String, ThriftSuperVenueBound$_Fields>();

    static {
      // Names are mapped once at class load; a duplicate name would leave only the later constant.
      for (ThriftSuperVenueBound$_Fields field : EnumSet.allOf(ThriftSuperVenueBound$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static ThriftSuperVenueBound$_Fields findByThriftId(int fieldId) {
      // Any id outside 1 to 3 returns null.
      switch(fieldId) {
        case 1: // VENUE_ID
          return VENUE_ID;
        case 2: // CENTER
          return CENTER;
        case 3: // RADIUS
          return RADIUS;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static ThriftSuperVenueBound$_Fields findByThriftIdOrThrow(int fieldId) {
      ThriftSuperVenueBound$_Fields fields = findByThriftId(fieldId);
      // Callers that must not see null get an IllegalArgumentException naming the id.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    public static ThriftSuperVenueBound$_Fields findByName(String name) {
      // Lookup is exact and case sensitive; a null or unknown name returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    ThriftSuperVenueBound$_Fields(short thriftId, String fieldName) {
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
