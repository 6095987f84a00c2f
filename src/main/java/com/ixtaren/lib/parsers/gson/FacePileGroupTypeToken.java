/*
 * Gson type token naming Group<Object>, used when writing snippet facepile groups.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Group;
import com.google.gson.reflect.TypeToken;

public final class FacePileGroupTypeToken extends TypeToken<Group<Object>> {
}
