/*
 * Builds a scope name from the runtime class's simple name and hash code.
 */
@file:JvmName("BaseMvpDialogFragmentKt")

package io.ralravio.core.presentation.mvp

fun Any.objectScopeName(): String {
    return javaClass.simpleName + "_" + hashCode()
}
