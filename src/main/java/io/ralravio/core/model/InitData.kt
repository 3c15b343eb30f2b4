/*
 * Holds startup data. hasAuth is true for any non-null userId, including 0.
 */
package io.ralravio.core.model

data class InitData(
    val userId: Int?,
) {

    fun hasAuth() = userId != null
}
