package com.ixtaren.common.types.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with methods for finding them. */
  public enum MessageSetStruct$_Fields {
    /**
     * The only field has id 2, not 1, so findByThriftId must keep case 2 in step with it.
     */
    UNPARSED((short)2, "unparsed");

    private static final Map<String, MessageSetStruct$_Fields> byName = new HashMap<String, MessageSetStruct$_Fields>();

    static {
      // Each field name becomes a key once at class load; two fields sharing a name would leave
      // only the later one.
      for (MessageSetStruct$_Fields field : EnumSet.allOf(MessageSetStruct$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /** Find the _Fields constant that matches fieldId, or null if its not found. */
    public static MessageSetStruct$_Fields findByThriftId(int fieldId) {
      // Id 1 and every other value besides 2 return null.
      switch(fieldId) {
        case 2: // UNPARSED
          return UNPARSED;
        default:
          return null;
      }
    }

    /** Find the _Fields constant that matches fieldId, throwing an exception if it is not found. */
    public static MessageSetStruct$_Fields findByThriftIdOrThrow(int fieldId) {
      MessageSetStruct$_Fields fields = findByThriftId(fieldId);
      // Turns the null from findByThriftId into an IllegalArgumentException naming the id.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /** Find the _Fields constant that matches name, or null if its not found. */
    public static MessageSetStruct$_Fields findByName(String name) {
      // A null or unknown name returns null instead of throwing.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    MessageSetStruct$_Fields(short thriftId, String fieldName) {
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
