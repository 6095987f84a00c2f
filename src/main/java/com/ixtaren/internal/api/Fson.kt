package com.ixtaren.internal.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.ixtaren.api.types.geofence.Boundary
import com.ixtaren.api.types.geofence.CircularBoundary
import com.ixtaren.api.types.geofence.PolygonBoundary
import java.lang.reflect.Type

/**
 * The SDK's one Gson instance, for its requests, responses and cache files. A geofence boundary is
 * a polygon when it has "points", else a circle ("center", "radius").
 */
object Fson {
    private object BoundaryAdapter : JsonSerializer<Boundary>, JsonDeserializer<Boundary> {
        override fun serialize(src: Boundary, type: Type, context: JsonSerializationContext): JsonElement =
            context.serialize(src, src.javaClass)

        override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): Boundary =
            if (json.isJsonObject && json.asJsonObject.has("points")) {
                context.deserialize(json, PolygonBoundary::class.java)
            } else {
                context.deserialize(json, CircularBoundary::class.java)
            }
    }

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Boundary::class.java, BoundaryAdapter)
        .create()

    @JvmStatic
    fun get(): Gson = gson

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun toJson(value: Any?, type: TypeToken<*>): String = gson.toJson(value, type.type)

    @JvmStatic
    fun <T> fromJson(json: String?, type: TypeToken<T>): T? = gson.fromJson<T>(json, type.type)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
