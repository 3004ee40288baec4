/*
 * Converts between JSON text, Gson trees and objects with Gson set to a fixed date pattern. Each
 * conversion first uses a pattern with whole seconds. If Gson throws, it retries once with a
 * pattern that has milliseconds. A second failure is swallowed and null is returned.
 */
package com.app.yasermall.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import java.lang.reflect.Type

object CustomJsonParser {
    /**
     * Dates have whole seconds and a numeric zone offset. A new builder is made on each call.
     */
    private fun getGsonBuilder() = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")!!

    /**
     * The fallback pattern adds three millisecond digits before the offset.
     */
    private fun getGsonBuilderNew() =
        GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")!!

    fun <T> getJsonObject(message: String?, tClass: Class<T>?): T? {
        var tObject: T? = null
        try {
            tObject = getGsonBuilder().create().fromJson(message, tClass)
        } catch (e: Exception) {
            // This runs when the first pattern throws, e.g. for a date carrying a fraction such as
            // .123. If this also fails, tObject stays null.
            try {
                tObject = getGsonBuilderNew().create().fromJson(message, tClass)
            } catch (e1: Exception) {
            }
        }
        return tObject
    }

    fun getJsonElement(body: Any?, typeOfSrc: Type?): JsonElement? {
        var jsonElement: JsonElement? = null
        try {
            jsonElement = getGsonBuilder().create().toJsonTree(body, typeOfSrc)
        } catch (e: Exception) {
            try {
                jsonElement = getGsonBuilderNew().create().toJsonTree(body, typeOfSrc)
            } catch (e1: Exception) {
            }
        }
        return jsonElement
    }

    fun <T> getJsonFromObj(body: T?, typeOfSrc: Class<T>?): String? {
        val `object` = getJsonElement(body, typeOfSrc)
        try {
            if (`object` != null && !`object`.isJsonNull) {
                // A primitive yields its raw string, so a JSON string loses its quotes. Objects
                // and arrays yield their serialized text. A null element or any thrown error ends
                // at the null return.
                if (`object`.isJsonPrimitive) return `object`.asString else if (`object`.isJsonObject || `object`.isJsonArray) return `object`.toString()
            }
        } catch (e: java.lang.Exception) {
        }
        return null
    }

}
