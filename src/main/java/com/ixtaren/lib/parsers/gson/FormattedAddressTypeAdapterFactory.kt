/*
 * Registers a Gson adapter factory that sends TextEntities values to TextEntitiesTypeAdapter and
 * returns null for every other type, so Gson looks for another adapter.
 */
package com.ixtaren.lib.parsers.gson

import com.ixtaren.lib.types.TextEntities
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class FormattedAddressTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType == TextEntities::class.java) TextEntitiesTypeAdapter(gson, type as TypeToken<*>) as TypeAdapter<T> else null
    }
}
