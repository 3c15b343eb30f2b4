/*
 * Wraps a single string payload as an immutable value with generated equality.
 */
package io.ralravio.core.storage.entity

data class PushDumpEntity(
        val data: String
)
