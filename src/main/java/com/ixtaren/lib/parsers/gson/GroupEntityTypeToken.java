/*
 * Captures the generic type Group<Entity> so Gson can parse groups of entities.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Entity;
import com.ixtaren.lib.types.Group;

import com.google.gson.reflect.TypeToken;

public final class GroupEntityTypeToken extends TypeToken<Group<Entity>> {}
