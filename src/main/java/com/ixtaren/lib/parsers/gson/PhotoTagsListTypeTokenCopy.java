/*
 * Gson type token naming List<Photo.Tag>, used when reading a photo's tags.
 */
package com.ixtaren.lib.parsers.gson;

import com.ixtaren.lib.types.Photo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PhotoTagsListTypeTokenCopy extends TypeToken<List<Photo.Tag>> {
}
