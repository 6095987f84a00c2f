/*
 * Gson type token naming Group<Object>, used when reading snippet facepile groups.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Group;
import com.google.gson.reflect.TypeToken;

public final class FacePileGroupTypeTokenCopy extends TypeToken<Group<Object>> {
}
