/*
 * Contract for turning a model value into a RalravioUrl of image addresses.
 */
package io.ralravio.core.data.url

import io.ralravio.core.model.url.RalravioUrl

interface UrlRepository {
    fun getImageUrl(value: Any, invalidateKey: Long = RalravioUrl.invalidateKey): RalravioUrl
}
