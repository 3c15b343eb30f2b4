/*
 * Intercepts every HTTP response and turns error statuses into exceptions. For 400 and 403 it
 * buffers the body, un-gzips it if needed, parses it into an ApiError, reports a required captcha
 * to CaptchaRequestNotifier and throws that error. If reading or parsing fails with one of the
 * logged exception types, the status check below decides: codes 401 through 500 become
 * ServerError, anything else is returned unchanged.
 */
package io.ralravio.core.network

import ba.ApiError
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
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

class ErrorResponseInterceptor @Inject constructor(val captchaRequestNotifier: CaptchaRequestNotifier) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Example: a 400 whose body is not JSON is logged and then returned as is, since 400 lies
        // outside 401..500; a 403 in the same case becomes ServerError(403).
        if (response.code == 400 || response.code == 403) {
            val gson = GsonBuilder().create()
            var errorMessage = ApiError()
            try {
                response.body!!.let { responseBody ->
                    val contentLength = responseBody.contentLength()
                    val source = responseBody.source()
                    // Loads the whole body into the source's buffer; later reads work on clones,
                    // so the stream itself stays unread.
                    source.request(java.lang.Long.MAX_VALUE)
                    var responseBuffer = source.buffer
                    if ("gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)) {
                        val gzippedLength = responseBuffer.size
                        GzipSource(responseBuffer.clone()).use { gzippedResponseBody ->
                            responseBuffer = Buffer()
                            responseBuffer.writeAll(gzippedResponseBody)
                        }
                    }

                    val contentType = responseBody.contentType()
                    // Uses the charset from Content-Type, or UTF-8 when the type or its charset is
                    // absent.
                    val charset: Charset? = contentType?.charset(UTF8) ?: UTF8

                    // An unknown length is reported as -1, not 0, so such bodies are still read.
                    val body: String = if (contentLength != 0L) {
                        responseBuffer.clone().readString(charset!!)
                    } else {
                        ""
                    }

                    errorMessage = gson.fromJson(body, ApiError::class.java)
                    errorMessage.apply {
                        rawJsonObject = JsonParser().parse(body).asJsonObject
                    }

                    // The notifier is called only when the flag is set and an id is present.
                    if (errorMessage.captcha_required && errorMessage.captchaId != null) {
                        errorMessage.captchaId?.let {
                            captchaRequestNotifier.onCaptchaRequired(it)
                        }
                    }
                    response.close()
                    throw errorMessage
                }
            } catch (e: IOException) {
                Timber.d(e)
            } catch (e: JsonParseException) {
                Timber.d(e)
            } catch (e: IllegalStateException) {
                Timber.d(e)
            } catch (e: NullPointerException) {
                Timber.d(e)
            }
        }
        if (response.code in 401..500) {
            response.close()
            throw ServerError(response.code)
        } else {
            return response
        }
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
    }
}
