/*
 * Names the fields of one record and links each to a short numeric id and a camelCase name. Lookup
 * by id uses the findByThriftId switch, and findByThriftIdOrThrow wraps it to throw instead of
 * returning null. Lookup by name uses the byName map, which the static block fills from every
 * constant when the class loads. The ids run 1 to 31 with 25 unused, and no id or name is shared
 * by two constants.
 */
package com.ixtaren.unifiedlogging.models.gen;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum IdBlob$_Fields {
  VENUE_ID((short)1, "venueId"),
  CHECKIN_ID((short)2, "checkinId"),
  TIP_ID((short)3, "tipId"),
  PHOTO_ID((short)4, "photoId"),
  TARGET_USER_ID((short)5, "targetUserId"),
  VIEW_ID((short)6, "viewId"),
  REQUEST_ID((short)7, "requestId"),
  TIP_LIST_ID((short)8, "tipListId"),
  EVENT_ID((short)9, "eventId"),
  SPECIAL_ID((short)10, "specialId"),
  UPDATE_ID((short)11, "updateId"),
  PROMOTION_ID((short)12, "promotionId"),
  REFERRAL_ID((short)13, "referralId"),
  WOE_ID((short)14, "woeId"),
  PROMPT_ID((short)15, "promptId"),
  TASTE_ID((short)16, "tasteId"),
  ONBOARDING_ID((short)17, "onboardingId"),
  PILGRIM_SESSION_ID((short)18, "pilgrimSessionId"),
  INTENT_ID((short)19, "intentId"),
  SUGGESTION_ID((short)20, "suggestionId"),
  STICKER_ID((short)21, "stickerId"),
  BULLETIN_ID((short)22, "bulletinId"),
  PLAN_ID((short)23, "planId"),
  RESULT_ID((short)24, "resultId"),
  NOTIFICATION_ID((short)26, "notificationId"),
  GEO_ID((short)27, "geoId"),
  USER_WOE_ID((short)28, "userWoeId"),
  CURATED_HEADER_ID((short)29, "curatedHeaderId"),
  PERK_ID((short)30, "perkId"),
  PING_CONTENT_ID((short)31, "pingContentId");

  /**
   * Keyed by getFieldName, not by the constant's name: findByName("venueId") gives VENUE_ID, but
   * findByName("VENUE_ID") gives null. The map is written only during class loading and is read
   * afterwards.
   */
  private static final Map<String, IdBlob$_Fields> byName = new HashMap<String, IdBlob$_Fields>();

  static {
    // Enum constants are created before this block runs, so allOf already holds all thirty. A
    // repeated field name would let the later constant replace the earlier one in the map.
    for (IdBlob$_Fields field : EnumSet.allOf(IdBlob$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static IdBlob$_Fields findByThriftId(int fieldId) {
    // The cases follow the ids passed to the constructors, so findByThriftId(f.getThriftFieldId())
    // returns f for every constant, with the short widened to int.
    switch(fieldId) {
      case 1: // VENUE_ID
        return VENUE_ID;
      case 2: // CHECKIN_ID
        return CHECKIN_ID;
      case 3: // TIP_ID
        return TIP_ID;
      case 4: // PHOTO_ID
        return PHOTO_ID;
      case 5: // TARGET_USER_ID
        return TARGET_USER_ID;
      case 6: // VIEW_ID
        return VIEW_ID;
      case 7: // REQUEST_ID
        return REQUEST_ID;
      case 8: // TIP_LIST_ID
        return TIP_LIST_ID;
      case 9: // EVENT_ID
        return EVENT_ID;
      case 10: // SPECIAL_ID
        return SPECIAL_ID;
      case 11: // UPDATE_ID
        return UPDATE_ID;
      case 12: // PROMOTION_ID
        return PROMOTION_ID;
      case 13: // REFERRAL_ID
        return REFERRAL_ID;
      case 14: // WOE_ID
        return WOE_ID;
      case 15: // PROMPT_ID
        return PROMPT_ID;
      case 16: // TASTE_ID
        return TASTE_ID;
      case 17: // ONBOARDING_ID
        return ONBOARDING_ID;
      case 18: // PILGRIM_SESSION_ID
        return PILGRIM_SESSION_ID;
      case 19: // INTENT_ID
        return INTENT_ID;
      case 20: // SUGGESTION_ID
        return SUGGESTION_ID;
      case 21: // STICKER_ID
        return STICKER_ID;
      case 22: // BULLETIN_ID
        return BULLETIN_ID;
      case 23: // PLAN_ID
        return PLAN_ID;
      case 24: // RESULT_ID
        return RESULT_ID;
      case 26: // NOTIFICATION_ID
        return NOTIFICATION_ID;
      case 27: // GEO_ID
        return GEO_ID;
      case 28: // USER_WOE_ID
        return USER_WOE_ID;
      case 29: // CURATED_HEADER_ID
        return CURATED_HEADER_ID;
      case 30: // PERK_ID
        return PERK_ID;
      case 31: // PING_CONTENT_ID
        return PING_CONTENT_ID;
      // Id 25, id 0, negative ids and any id above 31 end here with null.
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static IdBlob$_Fields findByThriftIdOrThrow(int fieldId) {
    IdBlob$_Fields fields = findByThriftId(fieldId);
    // An id of 25 throws an IllegalArgumentException with the message Field 25 doesn't exist!, so
    // the caller gets no null to check.
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches name, or null if its not found.
   */
  public static IdBlob$_Fields findByName(String name) {
    // A null name and an unknown name both give null.
    return byName.get(name);
  }

  /**
   * Stored as a short to match the cast in each declaration. findByThriftId takes an int, so a
   * caller can pass it either type.
   */
  private final short _thriftId;
  private final String _fieldName;

  IdBlob$_Fields(short thriftId, String fieldName) {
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
