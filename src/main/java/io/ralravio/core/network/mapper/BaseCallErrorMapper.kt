/*
 * Converts Arrow Retrofit call failures into one domain error type. The public map dispatches each
 * CallError subtype to a private overload. HTTP errors have their body parsed by Gson into
 * ApiErrorDto and handed to the subclass's map(code, dto). IO errors become a fixed message picked
 * by exception type. Unexpected errors are logged and become the unknown error. Every outcome is
 * built by the messageError factory the subclass supplies.
 */
package io.ralravio.core.network.mapper

import arrow.core.nonFatalOrThrow
import arrow.retrofit.adapter.either.networkhandling.CallError
import arrow.retrofit.adapter.either.networkhandling.HttpError
import arrow.retrofit.adapter.either.networkhandling.IOError
import arrow.retrofit.adapter.either.networkhandling.UnexpectedCallError

import com.google.gson.Gson

import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.text.R
import io.ralravio.text.TextResource

import java.net.SocketTimeoutException

import javax.net.ssl.SSLException

import timber.log.Timber

abstract class BaseCallErrorMapper<ApiErrorGeneric, DomainError>(
    protected val messageError: (TextResource) -> DomainError,
    private val json: Gson
) : CallErrorMapper<ApiErrorGeneric, DomainError> {

    override fun getUnknownError(): DomainError {
        return messageError(TextResource.UNKNOWN_ERROR)
    }

    override fun map(callError: CallError): DomainError {
        // This when has no else branch, so the compiler requires it to cover every CallError
        // subtype.
        return when (callError) {
            is HttpError -> map(callError)
            is IOError -> map(callError)
            is UnexpectedCallError -> map(callError)
        }
    }

    private fun map(httpError: HttpError): DomainError {
        val errorDto = try {
            json.fromJson(httpError.body, ApiErrorDto::class.java)
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, so only non-fatal parse failures are
            // logged and turned into null.
            Timber.e(e.nonFatalOrThrow())
            null
        }

        // A null from Gson, for example for a null body, also falls back to the unknown error.
        return if (errorDto == null) {
            getUnknownError()
        } else {
            map(httpError.code, errorDto)
        }
    }

    private fun map(ioError: IOError): DomainError {
        // Any IO cause other than a timeout or an SSL failure is reported as no internet.
        val errorText = ioError.cause.run {
            when (this) {
                is SocketTimeoutException -> R.string.common_error_timeout
                is SSLException -> R.string.common_error_ssl_error
                else -> R.string.common_error_no_internet
            }
        }
        return messageError(TextResource(errorText))
    }

    private fun map(unexpectedCallError: UnexpectedCallError): DomainError {
        val error = unexpectedCallError.cause
        Timber.e(error)
        return getUnknownError()
    }

    protected abstract fun map(code: Int, apiError: ApiErrorDto): DomainError
}
