package com.ixtaren.common.types.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with methods for finding them. */
  public enum ThriftLatLngRect$_Fields {
    /**
     * Ids 1 and 2 must match the cases in findByThriftId; the order defines which corner each id
     * decodes to.
     */
    NORTH_EAST((short)1, "northEast"),
    SOUTH_WEST((short)2, "southWest");

    private static final Map<String, ThriftLatLngRect$_Fields> byName = new HashMap<String, ThriftLatLngRect$_Fields>();

    static {
      // Names are mapped once at class load; later lookups only read the map.
      for (ThriftLatLngRect$_Fields field : EnumSet.allOf(ThriftLatLngRect$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static ThriftLatLngRect$_Fields findByThriftId(int fieldId) {
      // Any other id, such as 0 or 3, returns null.
      switch(fieldId) {
        case 1: // NORTH_EAST
          return NORTH_EAST;
        case 2: // SOUTH_WEST
          return SOUTH_WEST;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static ThriftLatLngRect$_Fields findByThriftIdOrThrow(int fieldId) {
      ThriftLatLngRect$_Fields fields = findByThriftId(fieldId);
      // Callers that require a known field get an IllegalArgumentException naming the id.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    public static ThriftLatLngRect$_Fields findByName(String name) {
      // Lookup is exact and case sensitive; a null or unknown name returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    ThriftLatLngRect$_Fields(short thriftId, String fieldName) {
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
