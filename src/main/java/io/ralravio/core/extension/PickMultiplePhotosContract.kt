package io.ralravio.core.extension

private const val ANDROID_R_REQUIRED_EXTENSION_VERSION = 2
/**
 * Matches every MIME type.
 */
private const val MIME_TYPE_IMAGE = "*/*"
