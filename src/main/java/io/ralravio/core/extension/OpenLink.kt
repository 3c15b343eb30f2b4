package io.ralravio.core.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Opens links and phone numbers found in posts outside the app.
 */
object OpenLink {

    fun open(context: Context, url: String) = context.openUrl(url)

    // The number is put into the dialer; nothing is called without the user.
    fun openDial(context: Context, number: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }
}
