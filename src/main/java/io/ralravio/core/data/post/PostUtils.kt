/*
 * Measures a post's parsed text in characters, counting line breaks and short lines as full screen
 * lines, and trims it to a five-line preview budget. initScreenInfo must run first: until then the
 * line width is 0, so the budget is 0 and any item with a nonzero count overflows. isNeedShowMore
 * and textParsedCutted share the per-item counting in getSymbolsCountForTPItem, and the cut
 * helpers use the same line rule. The object also checks whether a read mark is due and applies
 * reaction and vote changes locally, returning copies of the Post.
 */
package io.ralravio.core.data.post

import io.ralravio.core.density.ScreenInfo
import io.ralravio.core.model.post.Meta
import io.ralravio.core.model.post.Poll
import io.ralravio.core.model.post.PollOption
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.TextParsed

object PostUtils {

    /**
     * Characters per screen line, held as shared mutable state and set only by initScreenInfo;
     * every count below depends on it.
     */
    private var breakLineLenght = 0
    private const val BREAK_LINE_LIMIT = 5

    fun initScreenInfo(screenInfo: ScreenInfo) {
        breakLineLenght = screenInfo.breakLineLength
    }

    /**
     * The preview budget in characters, for example 40-character lines times 5 gives 200.
     */
    fun getTooManyTextValue(): Int {
        return breakLineLenght * BREAK_LINE_LIMIT
    }

    /**
     * True when lastReadPost lies in [minPostNo, maxPostNo), or when nothing is read yet (0) and
     * the range starts at 1 or lower. For example, with 10 and 20, a value of 15 gives true and 20
     * gives false. Either bound being null gives false.
     */
    fun isMarkReadNecessary(minPostNo: Int?, maxPostNo: Int?, lastReadPost: Int): Boolean {
        val isLastPost = (minPostNo != null && maxPostNo != null) &&
                ((minPostNo <= lastReadPost && lastReadPost < maxPostNo) || (lastReadPost == 0 && minPostNo <= 1))
        return isLastPost
    }

    @Deprecated("Post data update due to laggy API")
    fun addReaction(post: Post, reaction: String, userId: Int): Post = with(post) {
        val reactions = this.meta?.reactions
        val newReactions = mutableMapOf<String, List<Int>>()

        if (reactions == null) {
            newReactions[reaction] = listOf(userId)
        } else {
            if (!reactions.keys.contains(reaction)) {
                newReactions[reaction] = listOf(userId)
            }

            reactions.entries.forEach {
                val reactionsList = it.value

                when {
                    it.value.contains(userId) -> {
                        if (reactionsList.size > 1) {
                            newReactions[it.key] = reactionsList - userId
                        }
                    }
                    it.key == reaction -> {
                        newReactions[it.key] = reactionsList + userId
                    }
                    else -> {
                        newReactions[it.key] = it.value
                    }
                }
            }
        }

        // A post without meta keeps meta null, and the built map is discarded.
        return copy(
                meta = meta?.copy(reactions = newReactions)
        )
    }

    @Deprecated("Post data update due to laggy API")
    fun addVote(post: Post, options: List<Int>, userId: Int): Post = with(post) {
        val oldPollOptions = this.meta?.vote?.options ?: listOf()

        val updatedPollOptions = oldPollOptions.map { pollOption ->
            val postVoteUsers = pollOption.voteUsers.toMutableList()

            if (options.contains(pollOption.id)) {
                postVoteUsers.add(userId)
            }

            pollOption.copy(count = postVoteUsers.size, voteUsers = postVoteUsers)
        }

        // votesCount counts every vote and usersCount counts distinct users. For example, options
        // {1,2} and {1} give 3 and 2.
        val votesCount = updatedPollOptions.map { it.voteUsers }.flatten().size
        val usersCount = updatedPollOptions.map { it.voteUsers }.flatten().distinct().size
        // When the post has no vote, this stays null and the vote remains absent.
        val updatedVote = meta?.vote?.copy(options = updatedPollOptions, totalAnswer = votesCount, totalUser = usersCount)

        return copy(meta = meta?.copy(vote = updatedVote))
    }

    @Deprecated("Post data update due to laggy API")
    fun retractVote(post: Post, userId: Int): Post = with(post) {
        val oldPollOptions = this.meta?.vote?.options ?: listOf()

        val updatedPollOptions = oldPollOptions.map { pollOption ->
            val postVoteUsers = pollOption.voteUsers.toMutableList().apply { this.remove(element = userId) }
            pollOption.copy(count = postVoteUsers.size, voteUsers = postVoteUsers)
        }

        val votesCount = updatedPollOptions.map { it.voteUsers }.flatten().size
        val usersCount = updatedPollOptions.map { it.voteUsers }.flatten().distinct().size
        val updatedVote = meta?.vote?.copy(options = updatedPollOptions, totalAnswer = votesCount, totalUser = usersCount)

        return copy(meta = meta?.copy(vote = updatedVote))
    }

    /**
     * Items with a null value count 0, and this check comes first, so the later !! calls hold. A
     * link counts its decoded text. A blockquote1 counts each line as at least one screen line,
     * for example width 40 with lines of 2 and 50 characters gives 40 + 50 = 90.
     */
    private fun getCountForTPItemByType(post: Post, tpItem: TextParsed): Int {
        return when (tpItem.type) {
            "br" -> breakLineLenght
            else -> when {
                tpItem.value?.length == null -> 0
                tpItem.type == "link" && tpItem.decodedValue != null -> tpItem.decodedValue!!.length
                tpItem.type != "blockquote1" -> tpItem.value!!.length
                else -> tpItem.value?.split("\n").orEmpty().sumBy {
                    if (it.length < breakLineLenght) breakLineLenght else it.length
                }
            }
        }
    }

    /**
     * A br followed by a non-br counts 0, because it only ends the current line. A short item just
     * before a br or quote takes a full line. For example, at width 40, "Hi" before a br counts 40
     * and that br counts 0.
     */
    private fun getSymbolsCountForTPItem(post: Post, item: TextParsed, nextItem: TextParsed?): Int {
        val curCount = getCountForTPItemByType(post, item)
        return if ((item.type == "br" && nextItem?.type != "br")) {
            0
        } else if ((nextItem?.type == "br" || nextItem?.type == "blockquote1") && curCount <= breakLineLenght) {
            breakLineLenght
        } else {
            curCount
        }
    }

    /**
     * Stops at the first item that pushes the total above the budget; a total exactly at the
     * budget still returns false.
     */
    fun isNeedShowMore(post: Post): Boolean = with(post) {
        val textParsed = this.textParsed ?: return false
        var result = 0
        textParsed.forEachIndexed { idx, textParsedItem ->
            val nextItem = textParsed.getOrNull(idx + 1)
            result += getSymbolsCountForTPItem(this, textParsedItem, nextItem)

            if (result > getTooManyTextValue()) {
                return true
            }
        }
        return false
    }

    /**
     * For example, at width 40 with a budget of 200, lastCount 150, and lines of 1 and 60
     * characters: the first line fits and cutIndex becomes 2. The second line overflows with
     * usedWidth 40, so cutLength drops to 10 and cutIndex becomes 12. Because only the first
     * overflow is cut, usedWidth plus lastCount is still within the budget, so cutLength stays at
     * 0 or above.
     */
    private fun cutTpItemTextQuote1(post: Post, tpItem: TextParsed, lastCount: Int): String {
        var count = 0
        var cutIndex = 0
        var isCutIndexFound = false

        tpItem.value?.split("\n").orEmpty().forEach {
            count += if (it.length < breakLineLenght) breakLineLenght else it.length

            // the line overflows the limit: only the first such line is cut, the rest is dropped
            if (lastCount + count > getTooManyTextValue()) {
                if (!isCutIndexFound) {
                    var cutLength = it.length
                    val usedWidth = count - (if (it.length < breakLineLenght) breakLineLenght else it.length)

                    // shortens the line until it fits into the limit
                    while (usedWidth + lastCount + cutLength > getTooManyTextValue()) {
                        cutLength--
                    }
                    cutIndex += cutLength
                    isCutIndexFound = true
                }
            } else {
                // +1 for the \n char
                cutIndex += it.length + 1
            }
        }

        // Clamps the index, since the +1 added for the last line's newline can point past the end
        // of the string.
        val index = if (cutIndex >= (tpItem.value?.length ?: 0)) (tpItem.value?.length ?: 0) else cutIndex
        return tpItem.value?.substring(startIndex = 0, endIndex = index) + " ..."
    }

    /**
     * Non-quote items are cut to the remaining room from decodedValue; a null decodedValue yields
     * just "...".
     */
    private fun cutTpItemText(post: Post, tpItem: TextParsed, lastCount: Int): String {
        var symbolsToDrop = tpItem.decodedValue?.length ?: 0
        // lastCount is at most the budget here, so this is how many characters still fit.
        val restOfText = getTooManyTextValue() - lastCount
        if (restOfText <= symbolsToDrop) {
            symbolsToDrop = restOfText
        }

        return when {
            tpItem.type != "blockquote1" ->
                (tpItem.decodedValue?.substring(startIndex = 0, endIndex = symbolsToDrop) ?: "") + "..."
            else -> cutTpItemTextQuote1(post, tpItem, lastCount)
        }
    }

    /**
     * The cut copy keeps every field except value. Once isNeedShowMore is set, later items are
     * skipped, so the result holds at most one modified item, and it is the last one.
     */
    fun textParsedCutted(post: Post): List<TextParsed> = with(post) {
        if (this.textParsed == null) return emptyList()

        val tPResult = mutableListOf<TextParsed>()

        var lastCount = 0
        var isNeedShowMore = false
        textParsed?.forEachIndexed { idx, textParsedItem ->
            val nextItem = textParsed?.getOrNull(idx + 1)

            if (!isNeedShowMore) {
                val curCount = getSymbolsCountForTPItem(this, textParsedItem, nextItem)

                // Items fit while the running total stays within the budget. The first item that
                // exceeds it is truncated, and all later items are dropped.
                if (lastCount + curCount <= getTooManyTextValue()) {
                    tPResult.add(textParsedItem)
                } else {
                    tPResult.add(
                            textParsedItem.copy(
                                    value = cutTpItemText(this, textParsedItem, lastCount)
                            )
                    )
                    isNeedShowMore = true
                }

                // Also runs after a cut, but at that point the flag already stops any further use.
                lastCount += curCount
            }
        }
        return tPResult
    }
}
