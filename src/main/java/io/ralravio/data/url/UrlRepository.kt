/*
 * Maps a domain object to image and thumbnail URLs, with a default invalidation key.
 */
package io.ralravio.data.url

import io.ralravio.utils.ApiUtils

interface UrlRepository {
    fun getImageUrl(value: Any, invalidateKey: Long = ApiUtils.invalidateKey): RalravioUrl
}
