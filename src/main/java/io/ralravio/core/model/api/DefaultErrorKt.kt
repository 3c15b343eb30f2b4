/*
 * Sets the Java facade class name and adds a factory for an unknown error with code 0.
 */
@file:JvmName("DefaultErrorKt")

package io.ralravio.core.model.api

import io.ralravio.text.TextResource

fun UnknownError(): DefaultError = DefaultError(TextResource.UNKNOWN_ERROR)
