package com.ixtaren.internal.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * The SDK's one Gson instance, for its requests, responses and cache files.
 */
object Fson {
    private val gson: Gson = GsonBuilder().create()

    @JvmStatic
    fun get(): Gson = gson

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, type: TypeToken<T>): T? = gson.fromJson<T>(json, type.type)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
