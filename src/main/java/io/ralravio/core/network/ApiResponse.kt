/*
 * Server envelope holding a status string, an optional payload and a message.
 */
package io.ralravio.core.network

data class ApiResponse<T>(
    var status: String,
    var data: T?,
    var message: String? = ""
)
