/*
 * Holds a URL, a thumbnail URL and a signature that defaults to the clock time reduced by a fixed
 * window, and precomputes a raw variant of the URL.
 */
package io.ralravio.core.model.url

data class RalravioUrl(
    val url: String = "",
    val thumbUrl: String = "",
    val signature: Long = invalidateKey,
) {
    /**
     * Computed once at construction: appends raw=1 with & when a query already exists, so "a?x=1"
     * becomes "a?x=1&raw=1" and "a" becomes "a?raw=1".
     */
    val rawUrl: String = if (url.contains("?")) {
        "$url&raw=1"
    } else {
        "$url?raw=1"
    }

    // The signature is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RalravioUrl) return false

        if (url != other.url) return false
        if (thumbUrl != other.thumbUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal objects share a hash.
        return url.hashCode() * 31 + thumbUrl.hashCode()
    }

    companion object {
        const val INVALIDATE_BASED_ON_TIME = 1440000

        /**
         * Read again for each default, so the value runs from 0 to 1439999 and repeats every
         * 1440000 ms.
         */
        val invalidateKey: Long
            get() = System.currentTimeMillis() % INVALIDATE_BASED_ON_TIME
    }
}
