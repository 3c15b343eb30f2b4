/*
 * Supplies API, socket and file host strings; getInstance resolves the binding from Toothpick's
 * "app scope".
 */
package io.ralravio.data.url

import toothpick.ktp.KTP

interface UrlConfig {
    fun getApiHost(): String
    fun getSocketHost(): String
    fun getFileHost(): String

    companion object {
        fun getInstance(): UrlConfig = KTP.openScope("app scope").getInstance(UrlConfig::class.java)
    }
}
