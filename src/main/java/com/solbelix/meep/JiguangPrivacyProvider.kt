/*
 * Switches off an optionally linked library's collection authorization and auto wakeup through
 * static calls found by reflection, so the app runs whether or not that library is present.
 */
package com.solbelix.meep

import android.content.Context

fun disableJiguangCollection(context: Context) {
    try {
        val authClass = Class.forName("cn.jiguang.api.utils.JCollectionAuth")
        // Passing null as the receiver to invoke requires both setters to be static.
        authClass
            .getMethod("setAuth", Context::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, context, false)
        authClass
            .getMethod("enableAutoWakeup", Context::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, context, false)
    } catch (_: Throwable) {
        // JCore may not be linked on some builds.
    }
}
