/*
 * Holds a chat id and post number as one Serializable value.
 */
package io.ralravio.ui.whoreadpost

import java.io.Serializable

data class WhoReadPostBundle(
        val chatId: Int,
        val postNo: Int
): Serializable
