/*
 * Rx helpers that unwrap ApiResponse. fetchData emits the payload when status is "success" and
 * data is non-null, fetchResponse emits "success" itself, and every other case errors with the
 * server message.
 */
@file:JvmName("ApiResponseKt")

package io.ralravio.core.network

import io.reactivex.Single

const val SUCCESS_RESULT = "success"

fun <T> Single<ApiResponse<T>>.fetchData(): Single<T> {
    return flatMap {
        val data = it.data
        if (it.status == SUCCESS_RESULT && data != null) {
            Single.just(data)
        } else {
            Single.error(Throwable(it.message))
        }
    }
}

fun <T> Single<ApiResponse<T>>.fetchResponse(): Single<String> {
    return flatMap {
        if (it.status == SUCCESS_RESULT) {
            Single.just(SUCCESS_RESULT)
        } else {
            Single.error(Throwable(it.message))
        }
    }
}
