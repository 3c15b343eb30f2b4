/*
 * Creates ReminderApi from the injected Retrofit, so its calls use that instance's host, client,
 * converter and call adapters.
 */
package io.ralravio.core.network.di.api

import io.ralravio.core.network.reminder.ReminderApi
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

class ReminderApiProvider @Inject constructor(
    private val retrofit: Retrofit
) : Provider<ReminderApi> {
    override fun get(): ReminderApi =
        retrofit.create(ReminderApi::class.java)
}
