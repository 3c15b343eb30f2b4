/*
 * intercept builds the whole curl text in one StringBuilder. It writes the text to the debug log
 * under its own tag and then hands the original request object to the chain.
 */
package io.ralravio.core.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import timber.log.Timber

/**
 * Logs every request as a curl command line (method, headers, text body, URL), then sends it on
 * unchanged.
 */
class CurlLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val curl = StringBuilder("curl -X ").append(request.method)
        request.headers.forEach { (name, value) -> curl.append(" -H \"").append(name).append(": ").append(value).append('"') }
        request.body?.let { body ->
            body.contentType()?.let { curl.append(" -H \"Content-Type: ").append(it).append('"') }
            // One-shot and duplex bodies can be written only once, so copying them here would
            // leave nothing to send. Multipart bodies are skipped as well, and for all three only
            // the Content-Type is logged.
            if (!body.isOneShot() && !body.isDuplex() && body.contentType()?.type != "multipart") {
                val buffer = Buffer()
                body.writeTo(buffer)
                // Single quotes are escaped as '\'' so the body stays inside shell quoting, for
                // example it's becomes it'\''s.
                curl.append(" --data '").append(buffer.readUtf8().replace("'", "'\\''")).append('\'')
            }
        }
        // The URL goes last, wrapped in double quotes.
        curl.append(" \"").append(request.url).append('"')
        Timber.tag(TAG).d(curl.toString())
        return chain.proceed(request)
    }

    private companion object {
        const val TAG = "CurlLoggingInterceptor"
    }
}
