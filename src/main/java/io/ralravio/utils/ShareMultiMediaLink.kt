/*
 * Link target for sharing several media items given as URIs.
 */
package io.ralravio.utils

import android.net.Uri

class ShareMultiMediaLink(
    val uris: List<Uri>
) : AppLink()
