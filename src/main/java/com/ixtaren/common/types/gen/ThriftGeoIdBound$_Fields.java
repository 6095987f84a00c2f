package com.ixtaren.common.types.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with methods for finding them. */
  public enum ThriftGeoIdBound$_Fields {
    /**
     * The single field uses id 1, which must match the only case in findByThriftId.
     */
    GEO_ID((short)1, "geoId");

    private static final Map<String, ThriftGeoIdBound$_Fields> byName = new HashMap<String, ThriftGeoIdBound$_Fields>();

    static {
      // The name map is built once at class load and is read only afterwards.
      for (ThriftGeoIdBound$_Fields field : EnumSet.allOf(ThriftGeoIdBound$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static ThriftGeoIdBound$_Fields findByThriftId(int fieldId) {
      // Every id except 1 returns null, including zero and negative ids.
      switch(fieldId) {
        case 1: // GEO_ID
          return GEO_ID;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static ThriftGeoIdBound$_Fields findByThriftIdOrThrow(int fieldId) {
      ThriftGeoIdBound$_Fields fields = findByThriftId(fieldId);
      // An unknown id becomes an IllegalArgumentException carrying that id.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    public static ThriftGeoIdBound$_Fields findByName(String name) {
      // Lookup is exact and case sensitive; a null or unknown name returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    ThriftGeoIdBound$_Fields(short thriftId, String fieldName) {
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
