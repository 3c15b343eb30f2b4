/*
 * Turns a link string into a ClickableAction by testing link kinds in a fixed order: invite, post,
 * chat, user id, user unique name, and finally unknown. Each kind pairs a predicate with a regex
 * that pulls out the id. It also builds post permalinks in the format the post branch parses.
 */
package io.ralravio.core.data.post.link

import io.ralravio.core.model.Endpoint
import io.ralravio.core.network.host.UrlConfig

object LinkUtils {

    /**
     * Finds the first threads/ segment followed by digits anywhere in the link, so a chat id can
     * be read without anchoring.
     */
    private const val THREAD_PATTERN = "threads/(\\d+)"

    // A link kind whose id can't be parsed falls through to the next kind.
    fun getLinkAction(link: String): ClickableAction {
        if (isInviteLink(link)) {
            // \w+ stops at the first non-word character, so /i/abc?x gives abc.
            val inviteKey = Regex("/i/(\\w+)").find(link)?.groups?.get(1)?.value
            return InviteAction(inviteKey ?: "")
        }
        // Post must come before chat: #/threads/12#post_no-5 also passes isChatLink, and here it
        // yields PostAction(12, 5).
        if (isPostLink(link)) {
            val postNumberPattern = Regex("post_no-(\\d+)")
            // /allthreads/ does not contain /threads/, so the allthreads/ pattern is used only for
            // those links.
            val chatId = Regex(
                if (link.contains("/threads/")) THREAD_PATTERN else "allthreads/(\\d+)"
            ).find(link)?.groups?.get(1)?.value?.toIntOrNull()
            val postNo = postNumberPattern.find(link)?.groups?.get(1)?.value?.toIntOrNull()
            // A missing post number becomes 0, but a missing chat id passes the link on to the
            // chat check.
            if (chatId != null) {
                return PostAction(chatId, postNo ?: 0)
            }
        }
        if (isChatLink(link)) {
            val chatId = Regex(THREAD_PATTERN).find(link)?.groups?.get(1)?.value?.toIntOrNull()
            if (chatId != null) {
                return ChatAction(chatId)
            }
        }
        if (isUserIdLink(link)) {
            val userId = Regex("threads/newpm/(\\d+)").find(link)?.groups?.get(1)?.value?.toIntOrNull()
            if (userId != null) {
                return UserIdAction(userId)
            }
        }
        if (isUserUniqueNameLink(link)) {
            val uniqueName = Regex("threads/new-pm/(\\w+)").find(link)?.groups?.get(1)?.value
            if (uniqueName != null) {
                return UserUniqueNameAction(uniqueName)
            }
        }
        return UnknownAction()
    }

    private fun isInviteLink(link: String): Boolean {
        return link.isNotEmpty() &&
            (link.contains(UrlConfig.instance.frontendHost) || link.contains(Endpoint.DEFAULT.frontend)) &&
            link.contains("/i/")
    }

    private fun isPostLink(link: String): Boolean {
        // && binds tighter than ||, so any link containing allthreads/ counts as a post link even
        // without post_no-.
        return link.isNotEmpty() && link.contains("post_no-") && link.contains("threads/") ||
            link.contains("allthreads/")
    }

    private fun isChatLink(link: String): Boolean {
        val chatId = Regex(THREAD_PATTERN).find(link)?.groups?.get(1)?.value?.toIntOrNull()
        return link.isNotEmpty() && link.contains("threads") && chatId != null
    }

    private fun isUserIdLink(link: String): Boolean {
        return link.contains("/threads/newpm/")
    }

    private fun isUserUniqueNameLink(link: String): Boolean {
        return link.contains("/threads/new-pm/")
    }

    fun createPostPermalink(threadId: Int, postNo: Int): String {
        // For threadId 12 and postNo 5, this yields frontendHost#/threads/12#post_no-5, which the
        // post branch reads back as PostAction(12, 5).
        return "${UrlConfig.instance.frontendHost}#/threads/$threadId#post_no-$postNo"
    }
}
