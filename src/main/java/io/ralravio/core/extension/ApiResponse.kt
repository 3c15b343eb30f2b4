/*
 * Turns a Single of ApiResponse into a plain Single, failing it with the response message unless
 * status equals SUCCESS_RESULT.
 */
package io.ralravio.core.extension

import io.ralravio.core.network.ApiResponse
import io.reactivex.Single

const val SUCCESS_RESULT = "success"

fun <T> Single<ApiResponse<T>>.fetchData(): Single<T> = flatMap {
    when {
        // A success status with null data still fails.
        it.status == SUCCESS_RESULT && it.data != null -> Single.just(it.data)
        else -> Single.error(Throwable(it.message))
    }
}

fun <T> Single<ApiResponse<T>>.fetchResponse(): Single<String> = flatMap {
    when (it.status) {
        SUCCESS_RESULT -> Single.just(SUCCESS_RESULT)
        else -> Single.error(Throwable(it.message))
    }
}
