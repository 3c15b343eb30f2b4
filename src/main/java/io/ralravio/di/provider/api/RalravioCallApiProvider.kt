package io.ralravio.di.provider.api

import io.ralravio.core.network.RalravioCallApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Provider for {@link RalravioCallApi}
 */
class RalravioCallApiProvider @Inject constructor(private val retrofit: Retrofit) :
    Provider<RalravioCallApi> {

    /**
     * Each call makes a new RalravioCallApi proxy, configured entirely by the injected Retrofit.
     */
    override fun get(): RalravioCallApi {
        return retrofit.create(RalravioCallApi::class.java)
    }

}
