/*
 * Resolves and formats string resources through the injected Context, so callers need no Context
 * of their own.
 */
package io.ralravio.core.system.resources

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject

class ResourceManager @Inject constructor(private val context: Context) {

    fun getString(@StringRes res: Int, vararg args: Any?): String {
        return context.getString(res, *args)
    }
}
