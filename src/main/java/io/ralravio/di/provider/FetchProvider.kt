/*
 * Builds a Fetch download manager for the app context and caps the number of downloads that run at
 * the same time at CONCURRENT_LIMIT.
 */
package io.ralravio.di.provider

import android.content.Context
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient

class FetchProvider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val context: Context
) : Provider<Fetch> {

    override fun get(): Fetch {
        val fetchConfiguration = FetchConfiguration.Builder(context)
            .setDownloadConcurrentLimit(CONCURRENT_LIMIT)
            .build()
        return Fetch.Impl.getInstance(fetchConfiguration)
    }

    companion object {
        /**
         * At most 30 downloads run at once, and any further downloads wait in the queue for a free
         * slot.
         */
        const val CONCURRENT_LIMIT = 30
    }
}
