/*
 * Measures how much room a post's parsed text takes on screen, decides whether it needs a
 * show-more control and builds a shortened copy of its parts. It also updates post DTOs locally
 * for reactions and poll votes, and decides when a read mark is needed. Width is counted in
 * characters against a line width that initScreenInfo copies into shared object state; until that
 * call the width and every limit are zero. isNeedShowMore and textParsedCutted both sum per-part
 * counts from getSymbolsCountForTPItem, and textParsedCutted passes the part that overflows to
 * cutTpItemText.
 */
package io.ralravio.utils

import io.ralravio.core.density.ScreenInfo
import io.ralravio.data.post.domain.Meta
import io.ralravio.data.post.domain.Poll
import io.ralravio.data.post.domain.PollOption
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.domain.TextParsed
import io.ralravio.data.post.dto.PostDto

object PostUtils {

    private const val BREAK_LINE_LIMIT = 5

    /**
     * Characters per screen line, read by every measuring and cutting method below.
     */
    private var breakLineLenght = 0

    fun initScreenInfo(screenInfo: ScreenInfo) {
        breakLineLenght = screenInfo.breakLineLength
    }

    /**
     * Threshold for long text is five line widths, e.g. 150 characters when a line holds 30.
     */
    fun getTooManyTextValue() = breakLineLenght * BREAK_LINE_LIMIT

    fun isMarkReadNecessary(
        minPostNo: Int?,
        maxPostNo: Int?,
        lastReadPost: Int
    ): Boolean {
        // True when both bounds are known and the last read post lies in the half-open range from
        // minPostNo to maxPostNo, or nothing has been read and the range starts at post 1 or
        // below; e.g. min 1, max 10 gives true for lastRead 0 and false for lastRead 10.
        return (
                minPostNo != null && maxPostNo != null && (
                        (minPostNo <= lastReadPost && lastReadPost < maxPostNo) || (
                                lastReadPost == 0 && minPostNo <= 1
                                )
                        )
                )
    }

    @Deprecated("Post data update due to laggy API")
    fun PostDto.addReaction(reaction: String, userId: Int): PostDto {
        val oldReactions = this.meta?.reactions
        val newReactions = mutableMapOf<String, List<Int>>()
        if (oldReactions == null) {
            newReactions[reaction] = listOf(userId)
        } else {
            // A reaction nobody has used yet gets a new entry holding just this user.
            if (!oldReactions.keys.contains(reaction)) {
                newReactions[reaction] = listOf(userId)
            }
            oldReactions.forEach { entry ->
                if (entry.value.contains(userId)) {
                    if (entry.value.size > 1) {
                        newReactions[entry.key] = entry.value - userId
                    }
                } else {
                    if (entry.key == reaction) {
                        newReactions[entry.key] = entry.value + userId
                    } else {
                        newReactions[entry.key] = entry.value
                    }
                }
            }
        }
        // When meta is null the copy keeps meta null and nothing is recorded.
        return this.copy(
            meta = this.meta?.copy(
                reactions = newReactions
            )
        )
    }

    @Deprecated("Post data update due to laggy API")
    fun PostDto.addVote(options: List<Int>, userId: Int): PostDto {
        val oldOptions = this.meta?.vote?.options
        var newOptions = oldOptions?.map { option ->
            val voteUsers = option.voteUsers.toMutableList()
            // Adds the user to each chosen option without checking for an earlier vote, and
            // recounts the option's votes from its user list.
            if (options.contains(option.id)) {
                voteUsers.add(userId)
            }
            option.copy(vote = voteUsers.size, voteUsers = voteUsers)
        } ?: emptyList()
        // totalCount counts every vote entry and distinctTtlCount counts users, e.g. one user in
        // two options gives 2 and 1.
        val totalCount = newOptions.map { it.voteUsers }.flatten().size
        val distinctTtlCount = newOptions
            .map { it.voteUsers }.flatten().distinct().size
        return this.copy(
            meta = this.meta?.copy(
                vote = this.meta?.vote?.copy(
                    options = newOptions,
                    totalCount = totalCount,
                    distinctTtlCount = distinctTtlCount
                )
            )
        )
    }

    @Deprecated("Post data update due to laggy API")
    fun PostDto.retractVote(userId: Int): PostDto {
        val oldOptions = this.meta?.vote?.options
        var newOptions = oldOptions?.map { option ->
            val voteUsers = option.voteUsers.toMutableList()
            // Only the first occurrence of the user in each option is removed.
            voteUsers.remove(userId)
            option.copy(vote = voteUsers.size, voteUsers = voteUsers)
        } ?: emptyList()
        val totalCount = newOptions.map { it.voteUsers }.flatten().size
        val distinctTtlCount = newOptions
            .map { it.voteUsers }.flatten().distinct().size
        return this.copy(
            meta = this.meta?.copy(
                vote = this.meta?.vote?.copy(
                    options = newOptions,
                    totalCount = totalCount,
                    distinctTtlCount = distinctTtlCount
                )
            )
        )
    }

    private fun getCountForTPItemByType(post: Post, tpItem: TextParsed): Int {
        // A line break counts as a full line width, and a part without a value counts zero.
        if (tpItem.type == "br") {
            return breakLineLenght
        } else if (tpItem.value?.length == null) return 0
        // Links are measured by their decoded text when it is present.
        if (tpItem.type == "link") return tpItem.decodedValue?.length ?: tpItem.value!!.length
        if (tpItem.type == "blockquote1") {
            // Each quote line takes at least one full line width
            return tpItem.value!!.split("\n").fold(0) { a, b ->
                a + if (b.length < breakLineLenght) breakLineLenght else b.length
            }
        } else {
            return tpItem.value!!.length
        }
    }

    private fun getSymbolsCountForTPItem(post: Post, item: TextParsed, nextItem: TextParsed?): Int {
        val count = getCountForTPItemByType(post, item)
        // A line break counts nothing unless another break follows, and text just before a break
        // or quote is padded to a full line; e.g. with width 30, "hi" before a br counts 30 and
        // the br 0, while the first of two breaks counts 30.
        if (item.type == "br" && nextItem?.type != "br") return 0
        if (nextItem?.type == "br" || nextItem?.type == "blockquote1") {
            return if (count <= breakLineLenght) breakLineLenght else count
        } else return count
    }

    fun Post.isNeedShowMore(): Boolean {
        if (this.textParsed == null) return false

        // Sums the counts of all parts and compares the total with five line widths.
        return this.textParsed!!.foldIndexed(0) { i, a, tpItem ->
            a + getSymbolsCountForTPItem(this, tpItem, this.textParsed!!.getOrNull(i + 1))
        } > getTooManyTextValue()
    }

    /**
     * Cuts a quote where its lines stop fitting; lastCount is the width already used by earlier
     * parts.
     */
    private fun cutTpItemTextQuote1(post: Post, tpItem: TextParsed, lastCount: Int): String {
        var isCutted = false
        // Display width counted so far, kept apart from the character offset in the accumulator
        var curCount = 0
        return tpItem.value?.split("\n")?.foldIndexed(0) { i, a, s ->
            curCount += if (s.length < breakLineLenght) breakLineLenght else s.length
            if ((lastCount + curCount) <= getTooManyTextValue()) {
                // A line that fits moves the offset on by its length plus one for the newline.
                a + s.length + 1
            } else {
                // Lines after the cut add nothing to the offset.
                if (isCutted) {
                    a
                } else {
                    var lastA = a
                    var localSize = s.length
                    // Width of the lines before this one; e.g. width 10, limit 50, lastCount 35,
                    // lines "abc" and a 13-character line: the first fits at offset 4, the second
                    // keeps 5 characters, so the cut falls at offset 9.
                    val usedWidth = curCount - (if (s.length < breakLineLenght) breakLineLenght else s.length)
                    // Shrinks the first overflowing line one character at a time until the width
                    // of the earlier lines plus the earlier count fits.
                    while (usedWidth + lastCount + localSize > getTooManyTextValue()) {
                        localSize--
                    }
                    isCutted = true
                    lastA + localSize
                }
            }
        }.let {
            if (it != null && tpItem.value != null) {
                // The offset is clamped because the last fitting line adds one for a newline that
                // may not exist.
                tpItem.value!!.substring(
                    0,
                    if (it >= tpItem.value!!.length) tpItem.value!!.length else it
                )
            } else {
                null
            }
        } + " ..."
    }

    private fun cutTpItemText(post: Post, tpItem: TextParsed, lastCount: Int): String {
        val size = tpItem.decodedValue?.length ?: 0
        var localSize = size
        // Characters still allowed after lastCount; other text keeps at most that many from its
        // decoded value, e.g. limit 50, lastCount 45 and 12 characters keep 5 and add three dots.
        val limit = getTooManyTextValue() - lastCount
        if (limit <= size) {
            localSize = limit
        }
        if (tpItem.type == "blockquote1") {
            return cutTpItemTextQuote1(post, tpItem, lastCount)
        } else {
            return (tpItem.decodedValue?.substring(0, localSize) ?: "") + "..."
        }
    }

    /**
     * Keeps parts whole while the running count stays below the limit, replaces the first part
     * that reaches it with a cut copy and drops every part after it.
     */
    fun Post.textParsedCutted(): List<TextParsed> {
        if (this.textParsed == null) return emptyList()
        val listTP = mutableListOf<TextParsed>()
        var isCutted = false
        this.textParsed!!.foldIndexed(0) { i, a, tpItem ->
            if (!isCutted) {
                val result = a + getSymbolsCountForTPItem(this, tpItem, this.textParsed!!.getOrNull(i + 1))
                // A total equal to the limit already counts as overflow here, while isNeedShowMore
                // needs it to be exceeded.
                if (result < getTooManyTextValue()) {
                    listTP += tpItem
                } else {
                    listTP += tpItem.copy(
                        value = cutTpItemText(this, tpItem, a)
                    )
                    isCutted = true
                }
                result
            } else {
                a
            }
        }
        return listTP
    }

}
