// Stand-in for arrow-core-retrofit (arrow.retrofit.adapter.either): not served here; only the members this app calls.
package arrow.retrofit.adapter.either.networkhandling

import java.io.IOException

/** Why a call returning Either<CallError, T> failed. */
sealed class CallError

/** The server answered [code]; [body] is the error body's text. */
data class HttpError(val code: Int, val body: String) : CallError()

/** The request could not be made or its answer read. */
data class IOError(val cause: IOException) : CallError()

/** Anything else that went wrong, e.g. a body that could not be converted. */
data class UnexpectedCallError(val cause: Throwable) : CallError()
