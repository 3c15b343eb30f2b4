/*
 * Encodes post references into compact strings and decodes them again. Numbers go through
 * Radix64.encodeDigit and are joined by "-", runs of consecutive posts shrink to "first--last",
 * and chats are separated by "/". encodeUids groups posts by chat and relies on
 * encodeDigitsRanged, getMapForPostsSync reads the format back, and getPostsSets chooses which
 * post numbers to fetch.
 */
package io.ralravio.core.network.utils

import io.ralravio.core.extension.isSequence
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.utils.Radix64
import java.util.UUID

object ApiUtils {
    const val AROUND_TARGET = 15
    const val MOST_RECENT_POSTS = 20

    /**
     * Writes the chat id, then "-first--last" when isSequence holds, otherwise "-" before each
     * element in the set's iteration order.
     */
    fun getPostsIdsFromSet(chatId: Int, idSet: Set<Int>): String {
        return buildString {
            append(Radix64.encodeDigit(chatId))
            if (idSet.isSequence()) {
                append("-", Radix64.encodeDigit(idSet.first()))
                append("--", Radix64.encodeDigit(idSet.last()))
            } else {
                idSet.forEach { append("-", Radix64.encodeDigit(it)) }
            }
        }
    }

    /**
     * 32 hex characters with the dashes removed.
     */
    fun generatePostUUID() = UUID.randomUUID().toString().replace("-", "")

    // Encodes post numbers, collapsing runs of consecutive numbers into "first--last"
    fun encodeDigitsRanged(list: List<Int>): String {
        // toSet drops duplicates but keeps first-seen order, so runs collapse only in sorted
        // input, and the final substring needs a non-empty list.
        val newList = mutableListOf<Int>()
        newList.addAll(list.toSet().toList())

        return buildString {
            newList.forEachIndexed { index, i ->
                with(newList) {
                    // Middle of a run, e.g. [1,2,3,5] builds "-1-|-3--5-" (digits shown
                    // unencoded), trims to "1-|-3--5", then ends as "1--3-5".
                    if (getOrNull(index - 1) != null
                        && getOrNull(index + 1) != null
                        && getOrNull(index - 1)?.plus(1) == i
                        && i == getOrNull(index + 1)?.minus(1)
                    ) {
                        append("|")
                    } else {
                        append("-", Radix64.encodeDigit(i), "-")
                    }
                }
            }
        }.run { substring(1, length - 1) }
            .split("--").joinToString("-")
            .split("|").joinToString("")
    }

    fun encodeUids(uids: List<PostUid>): String {
        val map = mutableMapOf<Int, MutableList<Int>>()
        uids.forEach { postUid ->
            map[postUid.chatId]?.add(postUid.postNo) ?: let {
                map[postUid.chatId] = mutableListOf(postUid.postNo)
            }
        }
        // Sorting lets encodeDigitsRanged find runs, and chats stay in first-appearance order.
        map.forEach { (_, postsId) -> postsId.sort() }
        val output: MutableList<String> = map.map { (chatId, postsIds) ->
            "${Radix64.encodeDigit(chatId)}-${encodeDigitsRanged(postsIds)}"
        }.toMutableList()
        return output.joinToString(separator = "/")
    }

    /**
     * Inclusive range that drops values below 1, so from > to gives an empty set.
     */
    fun postsSetFromRange(from: Int, to: Int): Set<Int> {
        val set = mutableSetOf<Int>()
        (from..to).forEach {
            if (it > 0) {
                set.add(it)
            }
        }
        return set.toSet()
    }

    /**
     * Unions ±AROUND_TARGET around postToShow and lastPostRead with postsCount-20..postsCount,
     * capped at postsCount, e.g. postToShow 10 and postsCount 30 give 1..30.
     */
    fun getPostsSets(postToShow: Int?, lastPostRead: Int?, postsCount: Int?): Set<Int> {
        val set = mutableSetOf<Int>()
        postToShow?.let {
            set.addAll(postsSetFromRange(postToShow - AROUND_TARGET, postToShow + AROUND_TARGET))
        }
        lastPostRead?.let {
            set.addAll(postsSetFromRange(lastPostRead - AROUND_TARGET, lastPostRead + AROUND_TARGET))
        }
        postsCount?.let {
            set.addAll(postsSetFromRange(postsCount - MOST_RECENT_POSTS, postsCount))
        }
        return postsCount?.let {
            set.filter {
                it <= postsCount
            }
        }?.toSet() ?: set
    }

    // Decodes "chat-post-first--last/..." into the post numbers of each chat
    fun getMapForPostsSync(edited: String): MutableMap<Int, MutableList<Long>> {
        val postIdsMap = mutableMapOf<Int, MutableList<Long>>()
        edited.split("/").forEach {
            // Turning "--" into "|" keeps a range as one token, so "7-1--3-5" yields chat 7 with
            // posts 1, 2, 3 and 5.
            val boundaries = it.split("--").joinToString("|").split("-")
            var chatId = 0
            boundaries.forEachIndexed { index, string ->
                val localChatID = Radix64.decodeDigit(string)
                val ranges = string.split("|")
                if (index == 0) {
                    chatId = localChatID.toInt()
                    // A repeated chat id in a later chunk replaces that chat's list.
                    postIdsMap[chatId] = mutableListOf()
                } else {
                    if (ranges.toMutableList().size > 1) {
                        (Radix64.decodeDigit(ranges.first())..Radix64.decodeDigit(ranges.last())).forEach {
                            postIdsMap[chatId]?.add(it)
                        }
                    } else {
                        postIdsMap[chatId]?.add(localChatID)
                    }
                }
            }
        }
        return postIdsMap
    }
}
