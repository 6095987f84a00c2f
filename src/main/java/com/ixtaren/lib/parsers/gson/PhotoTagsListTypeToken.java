/*
 * Gson type token naming List<Photo.Tag>, used when writing a photo's tags.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Photo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PhotoTagsListTypeToken extends TypeToken<List<Photo.Tag>> {
}
