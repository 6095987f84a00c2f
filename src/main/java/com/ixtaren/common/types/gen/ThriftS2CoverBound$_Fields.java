package com.ixtaren.common.types.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with methods for finding them. */
  public enum ThriftS2CoverBound$_Fields {
    /**
     * Ids 1 to 3 must match the cases in findByThriftId; a new field needs both a constant and a
     * case.
     */
    CENTROID((short)1, "centroid"),
    S2_CELL_IDS((short)2, "s2CellIds"),
    GEO_ID((short)3, "geoId");

    private static final Map<String, ThriftS2CoverBound$_Fields> byName = new HashMap<String, ThriftS2CoverBound$_Fields>();

    static {
      // The name map is built once at class load and only read afterwards.
      for (ThriftS2CoverBound$_Fields field : EnumSet.allOf(ThriftS2CoverBound$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static ThriftS2CoverBound$_Fields findByThriftId(int fieldId) {
      // Any id outside 1 to 3 returns null rather than throwing.
      switch(fieldId) {
        case 1: // CENTROID
          return CENTROID;
        case 2: // S2_CELL_IDS
          return S2_CELL_IDS;
        case 3: // GEO_ID
          return GEO_ID;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static ThriftS2CoverBound$_Fields findByThriftIdOrThrow(int fieldId) {
      ThriftS2CoverBound$_Fields fields = findByThriftId(fieldId);
      // An unknown id becomes an IllegalArgumentException carrying that id.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    public static ThriftS2CoverBound$_Fields findByName(String name) {
      // Matching is exact and case sensitive, so "s2cellids" returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    ThriftS2CoverBound$_Fields(short thriftId, String fieldName) {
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
