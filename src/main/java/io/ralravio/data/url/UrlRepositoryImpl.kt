/*
 * Builds avatar and download URLs for organizations, users, posts, deferred posts, files and chats
 * by appending type-specific paths to the configured file host. getImageUrl starts two builders
 * with the same host and lets a private helper append the full-size and 100-size thumbnail paths.
 * It then wraps both in a RalravioUrl that carries the given key. Most helpers add the key as an x
 * query parameter, so a new key yields new URLs; the file helper adds no x parameter.
 */
package io.ralravio.data.url

import io.ralravio.data.chats.model.Chat
import io.ralravio.data.organization.Org
import io.ralravio.data.post.domain.DeferredPost
import io.ralravio.data.post.domain.RalravioFile
import io.ralravio.data.post.domain.Post
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.data.user.model.UserAvatar
import javax.inject.Inject

class UrlRepositoryImpl @Inject constructor(
        private val currentUserHolder: CurrentUserHolder,
        private val urlConfig: UrlConfig,
) :
        UrlRepository {

    override fun getImageUrl(value: Any, invalidateKey: Long): RalravioUrl {
        val url = StringBuilder()
        val thumbUrl = StringBuilder()
        // The host is read on every call, so an endpoint switch applies to URLs built afterwards;
        // the paths below start without a slash and are joined directly to it.
        url.append(urlConfig.getFileHost())
        thumbUrl.append(urlConfig.getFileHost())

        // Each branch writes into the shared builders; an unknown type gets an empty RalravioUrl
        // with the default signature.
        return when {
            value is Org -> {
                createOrganizationFullImageUrl(value, url, thumbUrl, invalidateKey)

                RalravioUrl(url.toString(), thumbUrl.toString(), invalidateKey)
            }

            value is UserAvatar -> {
                getUserFullImageUrl(value, url, thumbUrl, invalidateKey)
                RalravioUrl(url.toString(), thumbUrl.toString(), invalidateKey)
            }

            value is Post -> {
                getPostFullImageUrl(value, url, thumbUrl, invalidateKey)
                RalravioUrl(url.toString(), thumbUrl.toString(), invalidateKey)
            }

            value is DeferredPost -> {
                getDefferedPostFullImageUrl(value, url, thumbUrl, invalidateKey)
                RalravioUrl(url.toString(), thumbUrl.toString(), invalidateKey)
            }

            value is RalravioFile -> {
                getFileFullImageUrl(value, url, thumbUrl)
                RalravioUrl(url.toString(), thumbUrl.toString(), invalidateKey)
            }

            value is Chat -> {
                // For a private chat, the avatar is that of the first participant whose id differs
                // from the current user's. If there is no such participant, nothing is appended
                // and both URLs are the bare host.
                if (value.pm) {
                    value.threadUsersAll.firstOrNull { it != currentUserHolder.getUserId() }?.let {
                        getUserIdUrl(it, url, thumbUrl, invalidateKey)
                    }
                } else {
                    getChatFullImageUrl(value, url, thumbUrl, invalidateKey)
                }
                RalravioUrl(url.toString(), thumbUrl.toString(), invalidateKey)
            }

            else -> RalravioUrl()
        }
    }

    private fun getPostFullImageUrl(post: Post, sb: StringBuilder, thumbBuilder: StringBuilder, invalidateKey: Long) {
        // With host H, userId 7 and key 5, this gives H + "new/avatar/user/7?x=5" and a thumbnail
        // of H + "new/avatar/user/7/100?x=5". Unlike getUserIdUrl, the full URL has no /400
        // segment.
        sb.append("new/avatar/user")
        sb.append("/${post.userId}")

        thumbBuilder.append("new/avatar/user")
        thumbBuilder.append("/${post.userId}")
        thumbBuilder.append("/100")
        thumbBuilder.appendParameter("x", invalidateKey.toString())

        sb.appendParameter("x", invalidateKey.toString())
    }

    private fun getDefferedPostFullImageUrl(post: DeferredPost, sb: StringBuilder, thumbBuilder: StringBuilder, invalidateKey: Long) {
        // Builds the same paths as for a Post, taken from the deferred post's userId.
        sb.append("new/avatar/user")
        sb.append("/${post.userId}")

        thumbBuilder.append("new/avatar/user")
        thumbBuilder.append("/${post.userId}")
        thumbBuilder.append("/100")
        thumbBuilder.appendParameter("x", invalidateKey.toString())

        sb.appendParameter("x", invalidateKey.toString())
    }

    private fun createOrganizationFullImageUrl(org: Org, sb: StringBuilder, thumb: StringBuilder, invalidateKey: Long) {
        // Organization avatar: id 3 with key 5 gives "new/avatar/org/3?x=5" and a thumbnail of
        // "new/avatar/org/3/100?x=5".
        sb.append("new/avatar/org")
        sb.append("/${org.id}")

        thumb.append("new/avatar/org")
        thumb.append("/${org.id}")
        thumb.append("/100")
        thumb.appendParameter("x", invalidateKey.toString())

        sb.appendParameter("x", invalidateKey.toString())
    }

    private fun getUserIdUrl(userId: Int, sb: StringBuilder, thumbBuilder: StringBuilder, invalidateKey: Long) {
        // Requests size 400 for the full image and 100 for the thumbnail; userId 7 with key 5
        // gives ".../user/7/400?x=5" and ".../user/7/100?x=5".
        sb.append("new/avatar/user/${userId}/400")
        thumbBuilder.append("new/avatar/user/${userId}/100")
        thumbBuilder.appendParameter("x", invalidateKey.toString())
        sb.appendParameter("x", invalidateKey.toString())
    }


    private fun getUserFullImageUrl(user: UserAvatar, sb: StringBuilder, thumbBuilder: StringBuilder, invalidateKey: Long) {
        // The UserAvatar and private-chat branches both reach this same path builder, keyed only
        // by user id.
        getUserIdUrl(user.id, sb, thumbBuilder, invalidateKey)
    }

    /**
     * No x parameter is added, so file URLs stay the same whatever the invalidation key; the key
     * still ends up as the RalravioUrl signature.
     */
    private fun getFileFullImageUrl(file: RalravioFile, sb: StringBuilder, thumbBuilder: StringBuilder) {
        sb.append("new/download")
        sb.append("/${file.guid}")

        thumbBuilder.append("new/download")
        thumbBuilder.append("/${file.guid}")

        // A name containing "svg" anywhere gets raw=1 on the thumbnail instead of s=100. The full
        // URL carries no query at all.
        if (file.name.contains("svg")) {
            thumbBuilder.appendParameter("raw", "1")
        } else {
            thumbBuilder.appendParameter("s", "100")
        }
    }

    private fun getChatFullImageUrl(chat: Chat, sb: StringBuilder, thumbBuilder: StringBuilder, invalidateKey: Long) {
        // The full chat avatar has no size segment, while the thumbnail adds /100 before the key.
        sb.append("new/avatar/chat/${chat.id}")

        thumbBuilder.append("new/avatar/chat/${chat.id}")
        thumbBuilder.append("/100")
        thumbBuilder.appendParameter("x", invalidateKey.toString())

        sb.appendParameter("x", invalidateKey.toString())
    }

}
