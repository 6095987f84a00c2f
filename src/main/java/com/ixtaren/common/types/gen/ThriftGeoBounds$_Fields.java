package com.ixtaren.common.types.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with methods for finding them. */
  public enum ThriftGeoBounds$_Fields {
    /**
     * The ids 1 to 5 must match the cases in findByThriftId; changing one breaks decoding of that
     * field.
     */
    BOX((short)1, "box"),
    CIRCLE((short)2, "circle"),
    S2_COVER_BOUND((short)3, "s2CoverBound"),
    GEO_ID_BOUND((short)4, "geoIdBound"),
    SUPER_VENUE_BOUND((short)5, "superVenueBound");

    private static final Map<String, ThriftGeoBounds$_Fields> byName = new HashMap<String, ThriftGeoBounds$_Fields>();

    static {
      // Names are mapped once at class load; a duplicate name would leave only the later constant.
      for (ThriftGeoBounds$_Fields field : EnumSet.allOf(ThriftGeoBounds$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static ThriftGeoBounds$_Fields findByThriftId(int fieldId) {
      // Any id outside 1 to 5 returns null rather than throwing.
      switch(fieldId) {
        case 1: // BOX
          return BOX;
        case 2: // CIRCLE
          return CIRCLE;
        case 3: // S2_COVER_BOUND
          return S2_COVER_BOUND;
        case 4: // GEO_ID_BOUND
          return GEO_ID_BOUND;
        case 5: // SUPER_VENUE_BOUND
          return SUPER_VENUE_BOUND;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static ThriftGeoBounds$_Fields findByThriftIdOrThrow(int fieldId) {
      ThriftGeoBounds$_Fields fields = findByThriftId(fieldId);
      // Callers that must not see null get an IllegalArgumentException naming the id.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    public static ThriftGeoBounds$_Fields findByName(String name) {
      // Lookup is exact and case sensitive, so "S2CoverBound" returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    ThriftGeoBounds$_Fields(short thriftId, String fieldName) {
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
