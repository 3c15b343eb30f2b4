/*
 * Injectable mapper whose domain errors are DefaultError instances wrapping the message text.
 */
package io.ralravio.core.network.mapper

import com.google.gson.Gson

import io.ralravio.core.model.api.DefaultError

import javax.inject.Inject

class DefaultErrorMapper @Inject constructor(json: Gson) :
    BaseApiErrorDtoMapper<DefaultError>({ DefaultError(it) }, json)
