/*
 * Maps a parsed API error body to a domain error built from its message text.
 */
package io.ralravio.core.network.mapper

import com.google.gson.Gson

import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.text.TextResource

open class BaseApiErrorDtoMapper<DomainError>(
    messageError: (TextResource) -> DomainError,
    json: Gson
) : BaseCallErrorMapper<ApiErrorDto, DomainError>(messageError, json) {

    override fun map(code: Int, apiError: ApiErrorDto): DomainError {
        // Prefers message, then errorMessage, then a fixed fallback; the HTTP code is not used.
        val message = apiError.message ?: apiError.errorMessage ?: "Unknown error"
        return messageError(TextResource(message))
    }
}
