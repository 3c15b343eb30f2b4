/*
 * Fixed web addresses of the privacy policy and terms-of-service documents.
 */
package io.ralravio.core

object LinkConstants {
    const val PRIVACY_LINK = "https://app.messenger.example/static/html/documents/privacy-policy.html"
    const val TERMS_LINK = "https://app.messenger.example/static/html/documents/tos.html"
}
