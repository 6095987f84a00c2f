/*
 * Reads a TextEntities value from JSON that may be null, a bare array of strings or any other
 * token. Null gives null, and an array becomes a new TextEntities whose text joins the items. Any
 * other token, and all writing, goes back to the Gson instance with the stored type token.
 */
package com.ixtaren.lib.parsers.gson

import com.ixtaren.lib.types.TextEntities
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class TextEntitiesTypeAdapter(private val gson: Gson, private val typeToken: TypeToken<*>) : TypeAdapter<Any?>() {
    override fun read(input: JsonReader): Any? {
        when (input.peek()) {
            JsonToken.NULL -> {
                input.nextNull()
                return null
            }
            JsonToken.BEGIN_ARRAY -> {
                input.beginArray()
                val textEntities = TextEntities()
                val list: MutableList<String> = ArrayList()
                while (input.hasNext()) {
                    list.add(input.nextString())
                }
                input.endArray()
                // joinToString uses its default separator, so ["12 Main St", "Springfield"]
                // becomes "12 Main St, Springfield", and an empty array gives empty text.
                textEntities.text = list.joinToString()
                return textEntities
            }
            else -> {}
        }
        return gson.fromJson(input, typeToken.type)
    }

    override fun write(out: JsonWriter, value: Any?) {
        gson.getAdapter(typeToken as TypeToken<Any?>).write(out, value)
    }
}
