/*
 * Holds an image URL, its thumbnail URL and a signature. rawUrl is fixed at construction, so
 * "a?x=1" gives "a?x=1&raw=1" and "a" gives "a?raw=1".
 */
package io.ralravio.data.url

import io.ralravio.utils.ApiUtils

data class RalravioUrl(val url: String = "", val thumbUrl: String = "", val signature: Long = ApiUtils.invalidateKey) {

    val rawUrl: String = if (url.contains("?")) {
        "$url&raw=1"
    } else {
        "$url?raw=1"
    }

    // The signature is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RalravioUrl) return false
        if (url != other.url) return false
        if (thumbUrl != other.thumbUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // Only the fields used by equals feed the hash, so equal instances hash alike.
        return url.hashCode() * 31 + thumbUrl.hashCode()
    }

}
