/*
 * Holds one optional AppLink that callers can set and read later.
 */
package io.ralravio.data.share

import io.ralravio.utils.AppLink

class ShareWrapper {
    var appLink: AppLink? = null
}
