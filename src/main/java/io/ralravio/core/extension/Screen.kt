/*
 * Tells whether the context's current configuration is in portrait orientation.
 */
package io.ralravio.core.extension

import android.content.Context
import android.content.res.Configuration

fun Context.portrait() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
