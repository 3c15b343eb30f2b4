/*
 * Declares INIT_COUNT as a file-level constant under a fixed JVM class name.
 */
@file:JvmName("ChatsSearchPresenterKt")

package io.ralravio.ui.chatssearch

const val INIT_COUNT = 4
