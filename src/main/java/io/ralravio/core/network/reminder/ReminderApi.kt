/*
 * Declares the Retrofit endpoints for reminders under "msg/remind": create, edit, delete, list and
 * a summary count. Each call returns an RxJava Single, which emits the decoded body once or an
 * error.
 */
package io.ralravio.core.network.reminder

import io.ralravio.core.network.entity.requests.CreateReminderRequest
import io.ralravio.core.network.entity.requests.EditReminderRequest
import io.ralravio.core.network.entity.response.RemindersResponse
import io.ralravio.core.network.entity.response.RemindersSummaryResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ReminderApi {
    /**
     * The Any result means the response body is not mapped to a model; callers only learn success
     * or failure.
     */
    @POST("msg/remind")
    fun createReminder(@Body request: CreateReminderRequest): Single<Any>

    @PUT("msg/remind/{id}")
    fun editReminder(@Path("id") id: Int, @Body request: EditReminderRequest): Single<Any>

    @HTTP(method = "DELETE", path = "msg/remind/{id}", hasBody = true)
    fun removeReminder(@Path("id") id: Int): Single<Any>

    /**
     * Every map entry becomes one query parameter, so an empty map requests the list with no
     * filters.
     */
    @GET("msg/remind")
    fun getReminders(
        @QueryMap params: Map<String, String>
    ): Single<RemindersResponse>

    @GET("msg/remind/summary")
    fun syncReminders(): Single<RemindersSummaryResponse>
}
