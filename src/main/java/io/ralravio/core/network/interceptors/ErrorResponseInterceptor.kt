/*
 * Turns HTTP error responses from the downstream chain into thrown exceptions. For 400 and 403 it
 * buffers the whole body, un-gzips it when needed, decodes it with the content-type charset and
 * parses it with Gson into ApiErrorDto. If the error asks for a captcha it notifies the captcha
 * notifier, then closes the response and throws the parsed error. Read or parse failures are only
 * logged and fall through to a status check that throws ServerError for codes 402–500. All other
 * responses are returned unchanged.
 */
package io.ralravio.core.network.interceptors

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.network.error.ServerError
import io.ralravio.core.system.navigation.CaptchaRequestNotifier

import java.io.IOException
import java.nio.charset.Charset

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer
import okio.GzipSource

import timber.log.Timber

class ErrorResponseInterceptor @Inject constructor(
    val captchaRequestNotifier: CaptchaRequestNotifier,
    private val gson: Gson
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request goes out first; every check below runs on the response that comes back.
        val response = chain.proceed(chain.request())
        when (response.code) {
            BAD_REQUEST_CODE, FORBIDDEN_CODE -> {
                val error = ApiErrorDto()
                try {
                    response.body!!.run {
                        val contentLength = contentLength()
                        val source = source()
                        // After this, source.buffer holds the full payload, not just the bytes
                        // already read.
                        source.request(Long.MAX_VALUE) // Buffer the entire body.
                        val gzippedLength: Long
                        var buffer = source.buffer
                        if ("gzip".equals(response.headers.get("Content-Encoding"), ignoreCase = true)) {
                            gzippedLength = buffer.size
                            var gzippedResponseBody: GzipSource? = null
                            try {
                                // Decompresses a clone, so the buffered raw bytes are left alone;
                                // the inflated bytes go into a fresh buffer that is decoded below.
                                gzippedResponseBody = GzipSource(buffer.clone())
                                buffer = Buffer()
                                buffer.writeAll(gzippedResponseBody)

                            } finally {
                                // Runs even when inflating fails; an IOException from corrupt gzip
                                // data is caught below and logged.
                                gzippedResponseBody?.close()
                            }

                        }
                        var charset: Charset? =
                            UTF8
                        val contentType = contentType()
                        if (contentType != null) {
                            // charset(UTF8) still returns UTF-8 when the content type has no
                            // charset parameter.
                            charset = contentType.charset(UTF8)
                        }
                        var string = ""
                        // contentLength() is -1 when the length is unknown, so such bodies are
                        // still read; only a declared length of zero leaves the string empty.
                        if (contentLength != 0L) {
                            val buff = buffer.clone()
                            string = buff.readString(charset!!)
                        }
                        // Gson returns null for empty input, such as a zero-length body. That case
                        // becomes a JsonParseException, so it is logged like any other parse
                        // failure.
                        val apiError = gson.fromJson<ApiErrorDto>(string, ApiErrorDto::class.java)
                            ?: throw JsonParseException("Empty response body")
                        // Keeps the whole body as a JsonObject on the error, next to the mapped
                        // fields.
                        apiError.rawJsonObject = JsonParser().parse(string).asJsonObject
                        if (apiError.captchaRequired) {
                            val apiErrorCaptchaId = apiError.captchaId
                            // The notifier is called only when the flag is set and an id is
                            // present.
                            if (apiErrorCaptchaId != null) {
                                captchaRequestNotifier.requestCaptcha(
                                    apiErrorCaptchaId
                                )
                            }
                        }
                        // Closed here because the caller never gets this response.
                        response.close()
                        throw apiError
                    }

                } catch (e: IOException) {
                    Timber.e(e, "IOException while reading response body")
                } catch (e: JsonParseException) {
                    Timber.e(e, "JsonParseException while parsing response body")
                }
            }
        }

        // The range covers 402..500. For example, 404 and 500 throw ServerError, while 400, 401
        // and 501 pass. A 403 whose body could not be parsed also ends up here.
        if (response.code in (UNAUTHORIZED_CODE + 1) until SERVER_ERROR_CODE + 1 && response.code != UNAUTHORIZED_CODE) {
            response.close()
            throw ServerError(response.code)
        }

        // Reached for codes below 400, 400 or 401 that did not throw, and codes above 500.
        return response
    }

    companion object {
        private const val BAD_REQUEST_CODE: Int = 400
        private const val FORBIDDEN_CODE: Int = 403
        private const val UNAUTHORIZED_CODE: Int = 401
        private const val SERVER_ERROR_CODE: Int = 500

        private val UTF8 = Charset.forName("UTF-8")
    }
}
