/*
 * Scope name strings kept as constants, so every user shares one value.
 */
package io.ralravio.core.di

object DI {
    const val APP_SCOPE = "app scope"
    const val MAIN_FLOW_SCOPE = "main activity scope"
    const val AUTH_FLOW_SCOPE = "auth_flow_scope"
}
