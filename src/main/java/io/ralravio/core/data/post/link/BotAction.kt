/*
 * Holds an action name with its string parameters; it is not a ClickableAction.
 */
package io.ralravio.core.data.post.link

data class BotAction(
    val action: String,
    val params: Map<String, String>
)
