package com.ixtaren.unifiedlogging.models.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The order of the constants differs from the id order: COMPONENT_INDEX has id 7 but sits before
 * ELEMENT (5) and ACTION (6). Lookups go by id or name, never by position, so the declaration
 * order has no effect on them.
 */
public enum ActionName$_Fields {
  CLIENT((short)1, "client"),
  VIEW((short)2, "view"),
  SECTION((short)3, "section"),
  COMPONENT((short)4, "component"),
  COMPONENT_INDEX((short)7, "componentIndex"),
  ELEMENT((short)5, "element"),
  ACTION((short)6, "action"),
  TAB_NAME((short)8, "tabName");

  private static final Map<String, ActionName$_Fields> byName = new HashMap<String, ActionName$_Fields>();

  static {
    for (ActionName$_Fields field : EnumSet.allOf(ActionName$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static ActionName$_Fields findByThriftId(int fieldId) {
    switch(fieldId) {
      case 1: // CLIENT
        return CLIENT;
      case 2: // VIEW
        return VIEW;
      case 3: // SECTION
        return SECTION;
      case 4: // COMPONENT
        return COMPONENT;
      case 7: // COMPONENT_INDEX
        return COMPONENT_INDEX;
      case 5: // ELEMENT
        return ELEMENT;
      case 6: // ACTION
        return ACTION;
      case 8: // TAB_NAME
        return TAB_NAME;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static ActionName$_Fields findByThriftIdOrThrow(int fieldId) {
    ActionName$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static ActionName$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  ActionName$_Fields(short thriftId, String fieldName) {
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
