package io.ralravio.di.provider.api

import io.ralravio.core.network.RalravioApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

class RalravioApiProvider @Inject constructor(private val retrofit: Retrofit) :
    Provider<RalravioApi> {

    /**
     * Returns a fresh RalravioApi proxy; base URL and converters come from Retrofit.
     */
    override fun get(): RalravioApi {
        return retrofit.create(RalravioApi::class.java)
    }

}
