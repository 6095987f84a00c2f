/*
 * Gson type token naming Group<Notification>, used when reading a response's notifications.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Group;
import com.ixtaren.lib.types.Notification;
import com.google.gson.reflect.TypeToken;

public final class NotificationGroupTypeToken extends TypeToken<Group<Notification>> {
}
