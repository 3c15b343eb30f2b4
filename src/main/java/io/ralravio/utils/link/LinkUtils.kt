/*
 * Classifies a link string as one LinkType subclass by trying invite, post, chat, user-id and
 * unique-name checks in that fixed order, falling back to UnknownLink. Each check is a substring
 * test followed by a regex that pulls out the key or id. If the id can't be extracted, or doesn't
 * fit an Int, the next check runs instead. createPostPermalink builds links that the post check
 * parses back, e.g. (42, 7) gives a PostLink with chatId 42 and postNo 7.
 */
package io.ralravio.utils.link

object LinkUtils {

    private const val THREAD_PATTERN = "threads/(\\d+)"

    fun getLinkType(link: String): LinkType {

        if (isInviteLink(link)) {
            return InviteLink(link, Regex("/i/(\\w+)").find(link)?.groups?.get(1)?.value ?: "")
        }

        if (isPostLink(link)) {
            // Links with "/threads/" use the thread pattern, and "allthreads/" links without it
            // use their own. Example: ".../threads/42#post_no-7" gives chatId 42 and postNo 7, and
            // a missing post number becomes 0.
            val re = if (link.contains("/threads/")) Regex(THREAD_PATTERN) else Regex("allthreads/(\\d+)")
            val chatId = re.find(link)?.groups?.get(1)?.value?.toIntOrNull()
            val postNo = Regex("post_no-(\\d+)").find(link)?.groups?.get(1)?.value?.toIntOrNull() ?: 0
            if (chatId != null) {
                return PostLink(link, chatId, postNo)
            }
        }

        if (isChatLink(link)) {
            val chatId = Regex(THREAD_PATTERN).find(link)?.groups?.get(1)?.value?.toIntOrNull()
            if (chatId != null) {
                return ChatLink(link, chatId)
            }
        }

        if (isUserIdLink(link)) {
            val userId = Regex("threads/newpm/(\\d+)").find(link)?.groups?.get(1)?.value?.toIntOrNull()
            if (userId != null) {
                return UserIdLink(link, userId)
            }
        }

        if (isUserUniqueNameLink(link)) {
            val uniqueName = Regex("threads/new-pm/(\\w+)").find(link)?.groups?.get(1)?.value

            if (uniqueName != null) {
                return UserUniqueNameLink(link, uniqueName)
            }
        }
        return UnknownLink(link)
    }

    private fun isInviteLink(link: String): Boolean {
        return link.isNotEmpty() && (link.contains("https://app.messenger.example") || link.contains("app.tamtam.im")) && link.contains("/i/")
    }

    private fun isPostLink(link: String): Boolean {
        // Any link containing "allthreads/" counts here, even without a post number.
        return (link.isNotEmpty() && link.contains("post_no-") && link.contains("threads/")) || link.contains(
            "allthreads/"
        )
    }

    private fun isChatLink(link: String): Boolean {
        val threadId = Regex(THREAD_PATTERN).find(link)?.groups?.get(1)?.value?.toIntOrNull()
        return link.isNotEmpty() && link.contains("threads") && threadId != null
    }

    private fun isUserIdLink(link: String): Boolean {
        return link.contains("/threads/newpm/")
    }

    private fun isUserUniqueNameLink(link: String): Boolean {
        return link.contains("/threads/new-pm/")
    }

    fun createPostPermalink(threadId: Int, postNo: Int): String {
        return "https://app.messenger.example/#/threads/$threadId#post_no-$postNo"
    }
}
