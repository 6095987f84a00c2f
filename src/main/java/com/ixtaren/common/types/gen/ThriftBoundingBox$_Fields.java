package com.ixtaren.common.types.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with methods for finding them. */
  public enum ThriftBoundingBox$_Fields {
    /**
     * The ids run 1 through 5 and each must match a case in findByThriftId; renaming a field name
     * also changes findByName lookups.
     */
    NORTH_EAST((short)1, "northEast"),
    SOUTH_WEST((short)2, "southWest"),
    WKB_GEOMETRY((short)3, "wkbGeometry"),
    AREA_THRESHOLD((short)4, "areaThreshold"),
    GEO_ID((short)5, "geoId");

    private static final Map<String, ThriftBoundingBox$_Fields> byName = new HashMap<String, ThriftBoundingBox$_Fields>();

    static {
      // The name map is built once at class load and only read afterwards, so findByName returns
      // the same constant every time.
      for (ThriftBoundingBox$_Fields field : EnumSet.allOf(ThriftBoundingBox$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static ThriftBoundingBox$_Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 5, such as 0 or 6, return null.
      switch(fieldId) {
        case 1: // NORTH_EAST
          return NORTH_EAST;
        case 2: // SOUTH_WEST
          return SOUTH_WEST;
        case 3: // WKB_GEOMETRY
          return WKB_GEOMETRY;
        case 4: // AREA_THRESHOLD
          return AREA_THRESHOLD;
        case 5: // GEO_ID
          return GEO_ID;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static ThriftBoundingBox$_Fields findByThriftIdOrThrow(int fieldId) {
      ThriftBoundingBox$_Fields fields = findByThriftId(fieldId);
      // Callers that need a known field get an IllegalArgumentException with the id instead of a
      // null.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    public static ThriftBoundingBox$_Fields findByName(String name) {
      // Matching is exact and case sensitive, so "NorthEast" finds nothing and returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    ThriftBoundingBox$_Fields(short thriftId, String fieldName) {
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
