package com.ixtaren.common.types.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with methods for finding them. */
  public enum MessageSetData$_Fields {
    /**
     * The short id must stay 1, because findByThriftId only matches case 1 and the wire format
     * depends on it.
     */
    DATA((short)1, "data");

    private static final Map<String, MessageSetData$_Fields> byName = new HashMap<String, MessageSetData$_Fields>();

    static {
      // The name map is filled once at class load and is never changed afterwards, so lookups need
      // no locking.
      for (MessageSetData$_Fields field : EnumSet.allOf(MessageSetData$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static MessageSetData$_Fields findByThriftId(int fieldId) {
      // Any id other than 1, including zero or negative values, returns null.
      switch(fieldId) {
        case 1: // DATA
          return DATA;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static MessageSetData$_Fields findByThriftIdOrThrow(int fieldId) {
      MessageSetData$_Fields fields = findByThriftId(fieldId);
      // The exception message includes the rejected id to aid tracing bad input.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    public static MessageSetData$_Fields findByName(String name) {
      // A null or unknown name returns null, since HashMap accepts a null key lookup.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    MessageSetData$_Fields(short thriftId, String fieldName) {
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
