package com.ixtaren.common.types.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with methods for finding them. */
  public enum ThriftLatLngPair$_Fields {
    /**
     * The ids 1 and 2 must match the cases in findByThriftId; swapping them would swap lat and lng
     * on decode.
     */
    LAT((short)1, "lat"),
    LNG((short)2, "lng");

    private static final Map<String, ThriftLatLngPair$_Fields> byName = new HashMap<String, ThriftLatLngPair$_Fields>();

    static {
      // The name map is filled once at class load, so findByName needs no locking.
      for (ThriftLatLngPair$_Fields field : EnumSet.allOf(ThriftLatLngPair$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static ThriftLatLngPair$_Fields findByThriftId(int fieldId) {
      // Every id other than 1 or 2 returns null.
      switch(fieldId) {
        case 1: // LAT
          return LAT;
        case 2: // LNG
          return LNG;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static ThriftLatLngPair$_Fields findByThriftIdOrThrow(int fieldId) {
      ThriftLatLngPair$_Fields fields = findByThriftId(fieldId);
      // Turns a null from findByThriftId into an IllegalArgumentException naming the id.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    public static ThriftLatLngPair$_Fields findByName(String name) {
      // Matching is exact and case sensitive, so "Lat" returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    ThriftLatLngPair$_Fields(short thriftId, String fieldName) {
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
