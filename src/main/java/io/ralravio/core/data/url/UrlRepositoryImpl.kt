/*
 * Builds a pair of image URLs, one full and one thumbnail whose path ends in /100, for many model
 * types, all rooted at the configured file host. getImageUrl starts two builders with fileHost and
 * picks a helper by the runtime type of the value. That helper appends path and query, and both
 * strings are wrapped with the invalidateKey in a RalravioUrl. The helpers share no state; each
 * only appends to the builders it receives, and appendParameter supplies the query separators.
 */
package io.ralravio.core.data.url

import io.ralravio.core.data.mentions.domain.Mention
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.post.DeferredPost
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.model.user.UserAvatar
import io.ralravio.core.network.host.UrlConfig
import io.ralravio.core.network.post.model.PostDto
import io.ralravio.core.network.user.models.RalravioUserDto
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.storage.entity.RalravioUserEntity
import io.ralravio.core.storage.entity.PostSendingEntity
import javax.inject.Inject

/**
 * currentUserHolder is read only for private chats; urlConfig supplies the host for every
 * supported type.
 */
class UrlRepositoryImpl @Inject constructor(
    private val currentUserHolder: CurrentUserHolder,
    private val urlConfig: UrlConfig,
) : UrlRepository {

    /**
     * Branches are tested in order, so a value that matches several types takes the first one.
     * Example for a user with id 5, fileHost "h/" and invalidateKey 9: full
     * "h/new/avatar/user/5/400?x=9", thumb "h/new/avatar/user/5/100?x=9".
     */
    override fun getImageUrl(value: Any, invalidateKey: Long): RalravioUrl {
        var sb = StringBuilder()
        var sbThumb = StringBuilder()

        // The host must be appended before any helper runs, because helpers add only relative
        // paths. appendParameter also scans this host text for a question mark.
        sb.append(urlConfig.fileHost)
        sbThumb.append(urlConfig.fileHost)

        when (value) {
            is Organization -> {
                createOrganizationFullImageUrl(value, sb, sbThumb, invalidateKey)
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            is UserAvatar -> {
                getUserFullImageUrl(value.id, sb, sbThumb, invalidateKey)
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            is RalravioUserEntity -> {
                getUserFullImageUrl(value.id, sb, sbThumb, invalidateKey)
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            is RalravioUser -> {
                getUserFullImageUrl(value.id, sb, sbThumb, invalidateKey)
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            is RalravioUserDto -> {
                getUserFullImageUrl(value.id, sb, sbThumb, invalidateKey)
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            is Post -> {
                // Post-like values use the author's avatar, but unlike users the full URL has no
                // size segment: user 5 gives "h/new/avatar/user/5?x=9".
                getPostFullImageUrl(value.userId, sb, sbThumb, invalidateKey)
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            is PostDto -> {
                getPostFullImageUrl(value.userId, sb, sbThumb, invalidateKey)
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            is PostSendingEntity -> {
                getPostFullImageUrl(value.user_id, sb, sbThumb, invalidateKey)
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            is DeferredPost -> {
                getDefferedPostFullImageUrl(value, sb, sbThumb, invalidateKey)
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            is RalravioFile -> {
                // Files get no "x" parameter; invalidateKey only reaches the returned RalravioUrl.
                getFileFullImageUrl(value, sb, sbThumb)
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            is Chat -> {
                if (value.pm) {
                    // Private chats use the avatar of the other participant
                    val id = value.threadUsersAll.find {
                        it != currentUserHolder.userId
                    }
                    // With no such participant nothing is appended, so both URLs are just
                    // fileHost.
                    id?.let {
                        getUserIdUrl(id, sb, sbThumb, invalidateKey)
                    }
                } else {
                    getChatFullImageUrl(value, sb, sbThumb, invalidateKey)
                }
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            is Mention -> {
                val userId = value.userId
                // A missing userId falls back to user 0, so a URL is still built.
                getUserIdUrl(userId ?: 0, sb, sbThumb, invalidateKey)
                val fullImage = sb.toString()
                val thumbImage = sbThumb.toString()
                return RalravioUrl(fullImage, thumbImage, invalidateKey)
            }
            else -> {
                // Unsupported types get the default RalravioUrl, not a fileHost URL.
                return RalravioUrl()
            }
        }
    }

    /**
     * Only the thumbnail gets the /100 size segment; both URLs get the x parameter.
     */
    private fun getPostFullImageUrl(
        userId: Int,
        sb: StringBuilder,
        sbThumb: StringBuilder,
        invalidateKey: Long,
    ) {
        sb.append("new/avatar/user")
        sb.append("/$userId")
        sbThumb.append("new/avatar/user")
        sbThumb.append("/$userId")
        sbThumb.append("/100")
        sbThumb.appendParameter("x", "$invalidateKey")
        sb.appendParameter("x", "$invalidateKey")
    }

    /**
     * Reads userId from the DeferredPost itself and produces the same paths as
     * getPostFullImageUrl.
     */
    private fun getDefferedPostFullImageUrl(
        post: DeferredPost,
        sb: StringBuilder,
        sbThumb: StringBuilder,
        invalidateKey: Long,
    ) {
        sb.append("new/avatar/user")
        sb.append("/${post.userId}")
        sbThumb.append("new/avatar/user")
        sbThumb.append("/${post.userId}")
        sbThumb.append("/100")
        sbThumb.appendParameter("x", "$invalidateKey")
        sb.appendParameter("x", "$invalidateKey")
    }

    /**
     * Organization id 3 yields "h/new/avatar/org/3?x=9" and the thumbnail
     * "h/new/avatar/org/3/100?x=9".
     */
    private fun createOrganizationFullImageUrl(
        org: Organization,
        sb: StringBuilder,
        sbThumb: StringBuilder,
        invalidateKey: Long,
    ) {
        sb.append("new/avatar/org")
        sb.append("/${org.id}")
        sbThumb.append("new/avatar/org")
        sbThumb.append("/${org.id}")
        sbThumb.append("/100")
        sbThumb.appendParameter("x", "$invalidateKey")
        sb.appendParameter("x", "$invalidateKey")
    }

    /**
     * The only helper that puts a size into the full URL: 400 for the full URL and 100 for the
     * thumbnail.
     */
    private fun getUserIdUrl(
        userId: Int,
        sb: StringBuilder,
        sbThumb: StringBuilder,
        invalidateKey: Long,
    ) {
        sb.append("new/avatar/user/$userId/400")
        sbThumb.append("new/avatar/user/$userId/100")
        sbThumb.appendParameter("x", "$invalidateKey")
        sb.appendParameter("x", "$invalidateKey")
    }

    /**
     * Pure delegation, so every user-typed branch ends in getUserIdUrl.
     */
    private fun getUserFullImageUrl(
        userId: Int,
        sb: StringBuilder,
        sbThumb: StringBuilder,
        invalidateKey: Long,
    ) {
        getUserIdUrl(userId, sb, sbThumb, invalidateKey)
    }

    /**
     * The full URL carries no query at all; only the thumbnail gets one parameter, chosen by the
     * file name.
     */
    private fun getFileFullImageUrl(
        file: RalravioFile,
        sb: StringBuilder,
        sbThumb: StringBuilder,
    ) {
        sb.append("new/download")
        sb.append("/${file.guid}")
        sbThumb.append("new/download")
        sbThumb.append("/${file.guid}")
        // Matches "svg" anywhere in the name and is case-sensitive, so "a.svg" gives "?raw=1" and
        // "a.png" gives "?s=100".
        if (file.name.contains("svg")) {
            sbThumb.appendParameter("raw", "1")

        } else {
            sbThumb.appendParameter("s", "100")
        }
    }

    /**
     * Chat 7 gives "h/new/avatar/chat/7?x=9" and the thumbnail "h/new/avatar/chat/7/100?x=9".
     */
    private fun getChatFullImageUrl(
        chat: Chat,
        sb: StringBuilder,
        sbThumb: StringBuilder,
        invalidateKey: Long,
    ) {
        sb.append("new/avatar/chat/${chat.id}")
        sbThumb.append("new/avatar/chat/${chat.id}")
        sbThumb.append("/100")
        sbThumb.appendParameter("x", "$invalidateKey")
        sb.appendParameter("x", "$invalidateKey")
    }
}

/**
 * Uses "?" for the first parameter and "&" after it, judged by any "?" already in the builder,
 * host included. For example, "a", then x=9, then y=1 gives "a?x=9&y=1". Parameter and value are
 * appended without encoding.
 */
fun StringBuilder.appendParameter(parameter: String, value: String) {
    append(
        if (this.contains("?")) {
            "&"
        } else {
            "?"
        } + parameter + "=" + value)
}
