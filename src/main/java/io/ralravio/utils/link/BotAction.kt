/*
 * Bot command: an action name plus its string parameters.
 */
package io.ralravio.utils.link

class BotAction(
    val action: String,
    val params: Map<String, String>
)
