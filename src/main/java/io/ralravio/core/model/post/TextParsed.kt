/*
 * Models one parsed piece of post text. The type string selects which of the optional fields
 * apply. The var fields marked as calculated can be filled in after the object is built. Only link
 * pieces get URL-decoding through decodedValue.
 */
package io.ralravio.core.model.post

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

data class TextParsed(
    val type: String? = null,
    val value: String? = null,
    val name: String? = null,
    val id: Int? = null,
    val title: String? = null,
    val link: String? = null,
    val action: String? = null,
    val params: Map<String, String>? = null,
    val iso: String? = null,
    val color: String? = null,
    val text: String? = null,
    val description: String? = null,

    // calculated
    var calculatedValue: String? = null,
    var isPartOfMentionedGroup: Boolean = false,
    var isCurUserMentioned: Boolean = false,
    var isMentionedUserAdmin: Boolean = false
) {
    /**
     * This is worked out again on each read and never stored; for any type other than TYPE_LINK
     * the raw value is returned unchanged.
     */
    val decodedValue get() = if (type == TYPE_LINK) {
        try {
            // With UTF-8, '+' turns into a space and %XX escapes turn into characters, so
            // "a%20b+c" becomes "a b c".
            URLDecoder.decode(value, StandardCharsets.UTF_8.name())
        } catch (e: Exception) {
            value
        }
    } else value

    /**
     * These are the string tags that type is compared against.
     */
    companion object {
        const val TYPE_BR = "br"
        const val TYPE_BOLD = "bold"
        const val TYPE_STRIKE = "strike"
        const val TYPE_TAG = "tag"
        const val TYPE_LINK = "link"
        const val TYPE_TEXT_COLOR = "textcolor"
        const val TYPE_TOOLTIP = "tooltip"
        const val TYPE_BOT_LINK = "bot_link"
        const val TYPE_MENTION = "mention"
        const val TYPE_BLOCKQUOTE_1 = "blockquote1"
        const val TYPE_BLOCKQUOTE_2 = "blockquote2"
        const val TYPE_BLOCKQUOTE_3 = "blockquote3"
        const val TYPE_CHECKBOX = "checkbox"
        const val TYPE_USERLINK = "userlink"
        const val TYPE_MENTION_GROUP = "mention_group"
        const val TYPE_MENTION_SPECIAL = "mention_special"
        const val TYPE_TIME = "time"
        const val TYPE_DATETIME = "datetime"
        const val TYPE_PHONE = "phone"
    }
}
