/*
 * Turns a list of parsed post tokens into one styled, partly clickable SpannableStringBuilder, and
 * separately builds a styled reply header. buildTextParsedSpannable walks the tokens in order, and
 * each token goes through two `when` passes. The first pass only rewrites the display text or
 * calculatedValue for a few types. The second appends that text and attaches spans chosen by type.
 * Every span covers just the range appended for its token, found by reading `length` before and
 * after the append. Taps are routed to the optional PostInteractions, so with null interactions
 * the clickable spans do nothing. buildReply is independent: an optional "Re: name " prefix, then
 * italic body text.
 */
package io.ralravio.ui.common

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorRes
import io.ralravio.R
import io.ralravio.core.data.post.ColorParser
import io.ralravio.core.data.post.link.BotAction
import io.ralravio.core.data.post.link.ChatAction
import io.ralravio.core.data.post.link.LinkUtils
import io.ralravio.core.data.post.link.PostAction
import io.ralravio.core.data.post.link.UnknownAction
import io.ralravio.core.data.post.link.UserIdAction
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.getFormattedTime
import io.ralravio.core.extension.getFullDate
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.presentation.bindings.color
import io.ralravio.ui.chat.PostInteractions
import io.ralravio.utils.CenteredImageSpan
import io.ralravio.utils.ClickableSpan
import io.ralravio.utils.NoUnderlineClickableSpan
import io.ralravio.utils.WideQuoteSpan
import java.time.OffsetDateTime

/**
 * Tag text equal to this value is drawn orange instead of blue.
 */
private const val SHARE_EDIT = "#shareedit"
/**
 * Relative size multiplier for bot link titles: 1.37 makes the title 37% larger than the
 * surrounding text.
 */
private const val BOT_SIZE_SPAN = 1.37f
/**
 * A dot followed by a non-breaking space, drawn in the tag's colour before a colour tag; the
 * non-breaking space stops a line break between the dot and the tag.
 */
const val DOT_AND_SPACE_UNICODE_CHARACTERS = "●\u00A0"
/**
 * Its length fixes the span range of the prefix in buildReply.
 */
const val RE = "Re: "

private fun color(context: Context, @ColorRes resId: Int): Int = context.color(resId)
/**
 * Number of characters the checkbox image replaces: the first of the three leading spaces added to
 * checkbox text.
 */
private const val IMAGE_SPAN_INDENT = 1

/**
 * postNo is only passed back through the checkbox and bot callbacks. Tokens of any type not
 * matched below are appended as plain text.
 */
fun buildTextParsedSpannable(
    context: Context,
    textParsed: List<TextParsed>,
    interactions: PostInteractions? = null,
    postNo: Int = 0
): SpannableStringBuilder = SpannableStringBuilder().apply {
    // index is needed to tell whether a token is last and to look at the next token's value.
    textParsed.forEachIndexed { index, token ->
        var text = TextUtils.unescapeText(token.value) ?: ""

        val link = TextUtils.unescapeText(token.link)

        // Most branches below append `calculatedValue ?: text`, so a non-null calculatedValue wins
        // over text.
        var calculatedValue = token.calculatedValue?.let { TextUtils.unescapeText(it) }

        val description = token.description

        // The first pass only adjusts text or calculatedValue. Appending happens in the second
        // `when`, so the same type can appear in both.
        when (token.type) {
            "mention" -> {
                // For example, name "ann" gives "@ann". A non-null calculatedValue still replaces
                // this when appended.
                text = buildString {
                    append("@")
                    append(token.name)
                }
            }
            "link" -> {
                val title = token.title
                // With a title, the title becomes the visible label and `link` stays the tap
                // target. Without one, the decoded link text is shown.
                if (title != null) {
                    var linkText = TextUtils.unescapeText(title) ?: ""
                    // Links into private-message threads get an "@" label, for example title "bob"
                    // becomes "@bob".
                    if (
                        link?.contains("threads/newpm") == true ||
                        link?.contains("threads/new-pm") == true
                    ) {
                        linkText = "@$linkText"
                    }
                    calculatedValue = linkText
                } else {
                    text = TextUtils.unescapeText(token.decodedValue) ?: ""
                }
            }
            "blockquote1" -> {
                // For example "x" becomes "```x```". This only shows when calculatedValue is null.
                text = buildString {
                    append("```")
                    append(text)
                    append("```")
                }
            }
            "blockquote3" -> {
                // Inside `apply`, `length` and `last()` refer to the builder. The quote is moved
                // onto its own line unless the builder is empty or already ends in a newline.
                if (length > 0 && last() != '\n') {
                    text = "\n$text"
                }
                // The trailing newline is added only when more tokens follow, so a final quote
                // adds no empty line.
                if (index + 1 < textParsed.size) {
                    text += "\n"
                }
            }
        }

        // SPAN_INCLUSIVE_EXCLUSIVE, used throughout, means text later inserted at a span's start
        // joins it, while text inserted at its end does not.
        when (token.type) {
            "bold" -> {
                val bold = StyleSpan(Typeface.BOLD)
                val start = length

                append(calculatedValue ?: text)

                setSpan(bold, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "mention_special" -> {
                val bold = StyleSpan(Typeface.BOLD)
                val start = length

                append(calculatedValue ?: text)
                // Green only when the name is "admin" and isMentionedUserAdmin is exactly false.
                // Null or true falls through to orange.
                if ((token.name == "admin" && token.isMentionedUserAdmin == false)) {
                    setSpan(
                        ForegroundColorSpan(
                            color(context, R.color.green_text)
                        ),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    setSpan(
                        ForegroundColorSpan(
                            color(context, R.color.orange_text)
                        ),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                setSpan(bold, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "strike" -> {
                val strikeThrough = StrikethroughSpan()
                val start = length

                append(calculatedValue ?: text)

                setSpan(strikeThrough, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "tag" -> {
                // The named-colour check drops the first character (e.g. "#red" is checked as
                // "red"), while the hex check uses the whole text. If neither matches, no dot is
                // drawn.
                if (ColorParser.isNamedColor(text.drop(1))) {
                    val parsedColor = ColorParser.parseColor(text.drop(1))
                    val dotSpan = ForegroundColorSpan(parsedColor)
                    val dotStart = length

                    append(DOT_AND_SPACE_UNICODE_CHARACTERS)
                    setSpan(dotSpan, dotStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else if (ColorParser.isHexColor(text)) {
                    val parsedColor = ColorParser.parseColor(text)
                    val dotSpan = ForegroundColorSpan(parsedColor)
                    val dotStart = length

                    append(DOT_AND_SPACE_UNICODE_CHARACTERS)
                    setSpan(dotSpan, dotStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                // This span starts after the dot, so the dot keeps its parsed colour and only the
                // tag text turns orange or blue.
                val colorSpan = ForegroundColorSpan(
                    color(
                        context,
                        if (text == SHARE_EDIT) R.color.orange_text else R.color.blue_text
                    )
                )
                val start = length

                append(calculatedValue ?: text)

                setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "checkbox" -> {
                // The tap reports the post number and the raw token text, not the padded display
                // text.
                val clickableSpan = NoUnderlineClickableSpan(this) {
                    interactions?.onCheckboxClick(postNo, token.text ?: "")
                }

                // Checked if the description contains any checkbox symbol character. A null
                // description means unchecked.
                val span =
                    if (token.description?.any { it in TextUtils.CHECKBOX_SYMBOLS } == true) {
                        CenteredImageSpan(context, R.drawable.ic_checked_checkbox)
                    } else {
                        CenteredImageSpan(context, R.drawable.ic_unchecked_checkbox)
                    }

                // Separates the checkbox from earlier text with an empty line, unless it is at the
                // start or already after a newline.
                if (length > 0 && last() != '\n')
                    append("\n\n")

                val start = length
                // The first leading space is covered by the checkbox image
                text = "   ${TextUtils.unescapeText(token.text)}"

                append(text)

                // The click target covers the whole padded line, while the image replaces only its
                // first character.
                setSpan(clickableSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(
                    span,
                    start,
                    start + IMAGE_SPAN_INDENT,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // Two newlines if another token follows and its value is not exactly "\n",
                // otherwise one. So a final checkbox ends with a single "\n".
                append(
                    if (index + 1 < textParsed.size && textParsed[index + 1].value != "\n")
                        "\n\n"
                    else "\n"
                )
            }
            "blockquote3" -> {
                // The appended range includes any newlines added in the first pass, so the quote
                // styling covers them too.
                val colorSpan = ForegroundColorSpan(color(context, R.color.gray_text))
                val wideQuoteSpan = WideQuoteSpan(
                    color = color(context, R.color.quote_color)
                )

                val start = length

                append(calculatedValue ?: text)

                setSpan(wideQuoteSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "blockquote1" -> {
                // blockquote1 and blockquote2 look the same here. Only blockquote1 got the
                // backticks in the first pass.
                val orange = ForegroundColorSpan(color(context, R.color.orange_dark_text))
                val start = length

                append(calculatedValue ?: text)

                setSpan(orange, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "blockquote2" -> {
                val orange = ForegroundColorSpan(color(context, R.color.orange_dark_text))
                val start = length

                append(calculatedValue ?: text)

                setSpan(orange, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "userlink" -> {
                val bold = StyleSpan(Typeface.BOLD)
                val linkColor = ForegroundColorSpan(
                    color(context, R.color.links_color)
                )

                val start = length

                // The link branch casts its lambda argument to the String passed in, so this first
                // argument reaches the callback; here it goes unused. A missing id becomes
                // UserIdAction(0).
                val clickableSpan = ClickableSpan(Unit) {
                    interactions?.onInnerUrl(
                        UserIdAction(
                            token.id ?: 0
                        )
                    )
                }
                // Nothing is appended between start and here, so rightParam equals start and all
                // three spans cover the same range.
                val rightParam = length

                append(calculatedValue ?: text)

                setSpan(clickableSpan, rightParam, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(linkColor, rightParam, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(bold, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "link" -> {
                // Post and chat targets are coloured green. Any other action, or a null link, uses
                // the link colour.
                val linkColorRes = link?.let {
                    val linkAction = LinkUtils.getLinkAction(it)
                    if (linkAction is PostAction || linkAction is ChatAction) {
                        R.color.green_text
                    } else R.color.links_color
                } ?: R.color.links_color
                val linkColor = ForegroundColorSpan(color(context, linkColorRes))

                // The action is resolved again on tap. Known actions go to onInnerUrl, and
                // UnknownAction sends the raw string, "" for a null link, to onOuterUrl.
                val clickableSpan = ClickableSpan(link ?: "") {
                    val action = LinkUtils.getLinkAction(it as String)
                    if (action !is UnknownAction) {
                        interactions?.onInnerUrl(action)
                    } else {
                        interactions?.onOuterUrl(it)
                    }
                }

                val start = length

                append(calculatedValue ?: text)

                setSpan(clickableSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(linkColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "tooltip" -> {
                val underline = UnderlineSpan()
                val start = length

                val widgetColor = ForegroundColorSpan(
                    color(context, R.color.text)
                )
                val rightParam = length

                // A tap sends the description, or "" if it is null.
                val clickableSpan = ClickableSpan(this) {
                    interactions?.onTooltipClick(description ?: "")
                }

                // Tooltips show token.text and ignore both calculatedValue and text.
                append(token.text ?: "")

                setSpan(clickableSpan, rightParam, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(widgetColor, rightParam, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(underline, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "phone" -> {
                val linkColor = ForegroundColorSpan(
                    color(context, R.color.links_color)
                )
                val start = length

                // The callback ignores its argument and passes token.text, so `link` has no effect
                // on what is dialled.
                val clickableSpan = ClickableSpan(link ?: "") {
                    interactions?.onPhoneNumberClick(token.text ?: "")
                }

                val rightParam = length

                append(token.text ?: "")

                setSpan(clickableSpan, rightParam, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(linkColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "datetime" -> {
                val bold = StyleSpan(Typeface.BOLD)
                val start = length

                // If parsing or formatting throws, the fallback is the raw token.value, which is
                // not unescaped. Unescaped text is used only when value is null.
                try {
                    append(
                        OffsetDateTime.parse(token.iso)
                            .getFullDate()
                    )
                } catch (_: Exception) {
                    append(token.value ?: text)
                }

                setSpan(bold, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "time" -> {
                val bold = StyleSpan(Typeface.BOLD)
                val start = length

                // Same fallback as datetime, but only the time is shown, without the zone.
                try {
                    append(
                        OffsetDateTime.parse(token.iso)
                            .getFormattedTime(withTimeZone = false)
                    )
                } catch (_: Exception) {
                    append(token.value ?: text)
                }

                setSpan(bold, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "mention" -> {
                val bold = StyleSpan(Typeface.BOLD)
                // Orange only when isCurUserMentioned is exactly true. Null counts as not
                // mentioned.
                val widgetColor = ForegroundColorSpan(
                    color(
                        context,
                        if (token.isCurUserMentioned == true) R.color.orange_text else R.color.green_text
                    )
                )
                val start = length

                val clickableSpan = ClickableSpan(Unit) {
                    interactions?.onInnerUrl(
                        UserIdAction(
                            token.id ?: 0
                        )
                    )
                }

                append(calculatedValue ?: text)

                setSpan(
                    clickableSpan,
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    widgetColor,
                    start,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(bold, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "bot_link" -> {
                val widgetColor = ForegroundColorSpan(
                    color(context, R.color.links_color)
                )

                val start = length

                // A missing action name or params become "" and an empty map. postNo tells the
                // callback which post the button belongs to.
                val clickableSpan = ClickableSpan(token) {
                    val action = BotAction(token.action ?: "", token.params ?: mapOf())
                    interactions?.onBotActionClick(postNo, action)
                }

                val smallSpan = RelativeSizeSpan(BOT_SIZE_SPAN)

                // s equals start and e equals the final length, so the size span covers the same
                // title range as the click and colour spans. A null title gives empty spans.
                val s = length
                append(token.title ?: "")
                val e = length

                setSpan(smallSpan, s, e, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                setSpan(clickableSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(widgetColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            "mention_group" -> {
                val bold = StyleSpan(Typeface.BOLD)
                val widgetColor = ForegroundColorSpan(
                    color(
                        context,
                        if (token.isPartOfMentionedGroup == true) R.color.orange_text else R.color.green_text
                    )
                )
                val start = length

                // Taps do nothing when the token has no id.
                val clickableSpan = ClickableSpan(context) {
                    token.id?.let { id ->
                        interactions?.onGroupClick(id)
                    }
                }
                val rightParam = length

                append(calculatedValue ?: text)

                setSpan(clickableSpan, rightParam, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(widgetColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(bold, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            else -> {
                // Covers plain tokens and any unrecognised type, with no styling.
                append(calculatedValue ?: text)
            }
        }
    }
}

/**
 * The "Re: name " prefix appears only for a non-empty userName. The body text is always appended,
 * as "" when null.
 */
fun buildReply(context: Context, userName: String?, text: String?): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        if (userName?.isNotEmpty() == true) {
            val bold = StyleSpan(Typeface.BOLD)
            val orange = color(context, R.color.re)
            val widgetColor = ForegroundColorSpan(orange)

            val start = length
            // For example, on an empty builder the prefix spans [0, 4).
            val rightParam = start + RE.length

            append(RE)
            setSpan(widgetColor, start, rightParam, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(bold, start, rightParam, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val usernameWidgetColor =
                ForegroundColorSpan(color(context, R.color.reply_name_color))
            val usernameStart = length

            append(userName)
            // The trailing space appended next stays unstyled.
            setSpan(
                usernameWidgetColor,
                usernameStart,
                usernameStart + userName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            append(" ")
        }

        val italic = StyleSpan(Typeface.ITALIC)
        val replyColor = ForegroundColorSpan(color(context, R.color.reply_text_color))
        // With no prefix the body starts at 0; otherwise it starts just after the space.
        val start = length

        append(text ?: "")
        setSpan(replyColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(italic, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
