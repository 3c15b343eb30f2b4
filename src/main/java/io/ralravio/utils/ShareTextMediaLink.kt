/*
 * Link target for sharing text together with one media URI.
 */
package io.ralravio.utils

import android.net.Uri

class ShareTextMediaLink(
    val text: String,
    val uri: Uri
) : AppLink()
