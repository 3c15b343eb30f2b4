/*
 * Contract for turning a CallError into a domain error, with a fallback unknown error.
 */
package io.ralravio.core.network.mapper

import arrow.retrofit.adapter.either.networkhandling.CallError

interface CallErrorMapper<ApiError, DomainError> {
    fun getUnknownError(): DomainError

    fun map(callError: CallError): DomainError
}
