/*
 * Stores the chosen Endpoint as JSON in SharedPreferences and rebuilds host URLs from it on every
 * read. Writing an endpoint commits it and sends its api URL through a relay that
 * apiHostObservable exposes.
 */
package io.ralravio.core.network.host

import android.content.SharedPreferences
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.di.EndpointSharedPreferences
import io.ralravio.core.extension.checkAndCorrectUrl
import io.ralravio.core.model.Endpoint
import io.reactivex.Observable
import javax.inject.Inject
import org.json.JSONObject

class DynamicHostUrlRepository @Inject constructor(
    private val gson: Gson,
    @EndpointSharedPreferences private val sharedPreferences: SharedPreferences
) : UrlConfig, ApiEndpointsRepository {

    /**
     * Each host getter reads and parses preferences again, so a change made through
     * currentEndpoint shows up on the next access.
     */
    override val apiHost: String
        get() = currentEndpoint.api.checkAndCorrectUrl()

    /**
     * Unlike the other hosts, the socket host is returned exactly as stored, without
     * checkAndCorrectUrl.
     */
    override val socketHost: String
        get() = currentEndpoint.socket

    override val fileHost: String
        get() = currentEndpoint.fileHost.checkAndCorrectUrl()

    override val frontendHost: String
        get() = currentEndpoint.frontend.checkAndCorrectUrl()

    override var currentEndpoint: Endpoint
        get() {
            // A stored endpoint without a "frontend" field is from an older format
            val shouldRestoreDefaults = sharedPreferences.getString(CURRENT_ENDPOINT_KEY, null)?.let {
                // A stored string that is not valid JSON makes JSONObject throw here instead of
                // falling back.
                !JSONObject(it).has("frontend")
            } ?: false
            // The stored value is left in place, so this check and fallback run again on every
            // read until a new endpoint is set.
            if (shouldRestoreDefaults) return Endpoint.DEFAULT
            // The serialized DEFAULT is used only when no value is stored under the key.
            val endpointJson = sharedPreferences.getString(CURRENT_ENDPOINT_KEY, gson.toJson(Endpoint.DEFAULT, Endpoint::class.java))
            return gson.fromJson(endpointJson, Endpoint::class.java)
        }
        set(endpoint) {
            // commit() writes synchronously before the relay emits, so subscribers that read
            // currentEndpoint get the new value.
            sharedPreferences
                .edit()
                    .putString(CURRENT_ENDPOINT_KEY, gson.toJson(endpoint))
                .commit()
            hostRelay.accept(endpoint.api)
        }

    override val availableEndpoints: List<Endpoint>
        get() = Endpoint.predefinedEntries

    val apiHostObservable: Observable<String>
        get() {
            // Re-emits the current api on every access, so subscribers that are already attached
            // receive the same value again.
            hostRelay.accept(currentEndpoint.api)
            return hostRelay.hide()
        }

    /**
     * Holds no value until the setter or apiHostObservable first pushes one.
     */
    private val hostRelay: BehaviorRelay<String> = BehaviorRelay.create()

    fun restoreDefaultApiAddress() {
        // Goes through the setter, so the default is persisted and emitted like any other choice.
        currentEndpoint = Endpoint.DEFAULT
    }

    companion object {
        private const val CURRENT_ENDPOINT_KEY = "current_endpoint"
    }
}
