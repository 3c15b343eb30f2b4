/*
 * Builds property delegates that read an activity's intent extras or a fragment's arguments by key
 * on first access, with an optional default and a type check.
 */
package io.ralravio.core.extension

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

inline fun <reified T> extra(
    key: String,
    defaultValue: T? = null
): ReadWriteProperty<Activity, T> = BundleExtractorDelegate { thisRef: Activity ->
    extractFromBundle(thisRef.intent?.extras, key, defaultValue)
}

inline fun <reified T> argument(
    key: String,
    defaultValue: T? = null
): ReadWriteProperty<Fragment, T> = BundleExtractorDelegate { thisRef: Fragment ->
    extractFromBundle(thisRef.arguments, key, defaultValue)
}

inline fun <reified T> extractFromBundle(
    bundle: Bundle?,
    key: String,
    defaultValue: T? = null
): T {
    // A null bundle or missing key yields the default. A null result then passes the final cast
    // only when T is nullable.
    val item = (bundle?.get(key) ?: defaultValue)
    // Reified T lets this check see the real type, so a value of the wrong type fails with a
    // message naming the key.
    if (item != null && item !is T) {
        throw ClassCastException("Property $key has different class type")
    }
    return item as T
}
