/*
 * Holds one parsed fragment of post text. Its type string, matched against the companion
 * constants, decides which optional fields matter. Only link fragments are URL-decoded, through
 * decodedValue. The three var flags can be set after construction.
 */
package io.ralravio.data.post.domain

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
    var calculatedValue: String? = null,
    // whether this mention belongs to a mentioned group
    var isPartOfMentionedGroup: Boolean = false,
    var isCurUserMentioned: Boolean = false,
    var isMentionedUserAdmin: Boolean = false
) {
    companion object {
        /**
         * JvmField makes each constant a plain static field on TextParsed for Java callers, with
         * no Companion accessor in between.
         */
        @JvmField
        val TYPE_LINK = "link"
        @JvmField
        val TYPE_BOT_LINK = "bot_link"
        @JvmField
        val TYPE_BR = "br"
        @JvmField
        val TYPE_BOLD = "bold"
        @JvmField
        val TYPE_STRIKE = "strike"
        @JvmField
        val TYPE_MENTION = "mention"
        @JvmField
        val TYPE_MENTION_GROUP = "mention_group"
        @JvmField
        val TYPE_MENTION_SPECIAL = "mention_special"
        @JvmField
        val TYPE_TAG = "tag"
        @JvmField
        val TYPE_DATETIME = "datetime"
        @JvmField
        val TYPE_TIME = "time"
        @JvmField
        val TYPE_BLOCKQUOTE_1 = "blockquote1"
        @JvmField
        val TYPE_BLOCKQUOTE_2 = "blockquote2"
        @JvmField
        val TYPE_BLOCKQUOTE_3 = "blockquote3"
    }

    val decodedValue: String?
        get() = if (type == TYPE_LINK) {
            try {
                // Decodes as UTF-8, so "a%20b+c" becomes "a b c"; a malformed escape such as "%zz"
                // or a null value throws, and the catch returns the raw value unchanged.
                URLDecoder.decode(value, StandardCharsets.UTF_8.name())
            } catch (ex: Exception) {
                value
            }
        } else {
            value
        }
}
