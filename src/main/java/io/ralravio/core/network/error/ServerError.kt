package io.ralravio.core.network.error

import java.io.IOException

/**
 * An HTTP status the server answered with instead of a result (see ErrorResponseInterceptor).
 * An IOException, so OkHttp hands it to the caller like any failed call.
 */
class ServerError(val code: Int) : IOException("HTTP $code")
