/*
 * Link target for sharing a single media item by URI.
 */
package io.ralravio.utils

import android.net.Uri

class ShareMediaLink(
    val uri: Uri
) : AppLink()
