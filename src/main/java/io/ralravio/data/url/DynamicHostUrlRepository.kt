/*
 * Persists the selected Endpoint as Gson JSON in shared preferences and derives the API, socket
 * and file hosts from it on every call, so a switch takes effect on the next read. A BehaviorRelay
 * carries the API host to observers. setCurrentEndpoint writes the preference before emitting, and
 * getApiHostObservable pushes the stored value each time it is called.
 */
package io.ralravio.data.url

import android.content.SharedPreferences
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.Endpoint
import io.ralravio.core.extension.checkAndCorrectUrl
import io.ralravio.di.qualifiers.RalravioSharedPreferences
import io.reactivex.Observable
import javax.inject.Inject

class DynamicHostUrlRepository @Inject constructor(
        private val gson: Gson,
        @RalravioSharedPreferences private val sharedPreferences: SharedPreferences,
) : UrlConfig, ApiEndpointsRepository {

    private val hostRelay = BehaviorRelay.create<String>()

    override fun getApiHost(): String {
        return getCurrentEndpoint().api.checkAndCorrectUrl()
    }

    override fun getSocketHost(): String {
        return getCurrentEndpoint().socket
    }

    override fun getFileHost(): String {
        return getCurrentEndpoint().fileHost.checkAndCorrectUrl()
    }

    override fun setCurrentEndpoint(endpoint: Endpoint) {
        // commit() writes synchronously, so a relay subscriber that calls getCurrentEndpoint on
        // the next line already reads the new endpoint.
        sharedPreferences.edit().putString(CURRENT_ENDPOINT_KEY, gson.toJson(endpoint)).commit()
        hostRelay.accept(endpoint.api)
    }

    override fun getCurrentEndpoint(): Endpoint {
        // When nothing is stored, the default Endpoint is serialized and then parsed back, so
        // every path returns an Endpoint parsed from JSON.
        val endpointString = sharedPreferences.getString(CURRENT_ENDPOINT_KEY, gson.toJson(Endpoint.DEFAULT, Endpoint::class.java))
        return gson.fromJson(endpointString, Endpoint::class.java)
    }

    override fun getAvailableEndpoints(): List<Endpoint> {
        return Endpoint.predefinedEntries
    }

    fun getApiHostObservable(): Observable<String> {
        // Each call re-emits the persisted host, so a new subscriber gets the current value even
        // if the relay was never fed.
        hostRelay.accept(getCurrentEndpoint().api)
        return hostRelay.hide()
    }

    fun restoreDefaultApiAddress() {
        setCurrentEndpoint(Endpoint.DEFAULT)
    }

    companion object {
        private const val CURRENT_ENDPOINT_KEY = "current_endpoint"
    }
}
