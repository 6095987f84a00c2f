package com.ixtaren.unifiedlogging.models.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Seven location fields with ids 1 to 7. Their ids and names are the keys the lookups use, so
 * existing values must not change.
 */
public enum ThriftGeodata$_Fields {
  LAT((short)1, "lat"),
  LNG((short)2, "lng"),
  HORIZONTAL_ACCURACY((short)3, "horizontalAccuracy"),
  ALTITUDE((short)4, "altitude"),
  VERTICAL_ACCURACY((short)5, "verticalAccuracy"),
  COUNTRY_CODE((short)6, "countryCode"),
  SOURCE((short)7, "source");

  private static final Map<String, ThriftGeodata$_Fields> byName = new HashMap<String, ThriftGeodata$_Fields>();

  static {
    for (ThriftGeodata$_Fields field : EnumSet.allOf(ThriftGeodata$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static ThriftGeodata$_Fields findByThriftId(int fieldId) {
    switch(fieldId) {
      case 1: // LAT
        return LAT;
      case 2: // LNG
        return LNG;
      case 3: // HORIZONTAL_ACCURACY
        return HORIZONTAL_ACCURACY;
      case 4: // ALTITUDE
        return ALTITUDE;
      case 5: // VERTICAL_ACCURACY
        return VERTICAL_ACCURACY;
      case 6: // COUNTRY_CODE
        return COUNTRY_CODE;
      case 7: // SOURCE
        return SOURCE;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static ThriftGeodata$_Fields findByThriftIdOrThrow(int fieldId) {
    ThriftGeodata$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static ThriftGeodata$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  ThriftGeodata$_Fields(short thriftId, String fieldName) {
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
