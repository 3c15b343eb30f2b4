/*
 * Holds one chat as Gson reads it from JSON, with each snake_case key mapped to a Kotlin property
 * through @SerializedName and nested branch entries parsed as BranchInfoDto. Every field except id
 * is nullable, so a key missing from the payload ends up as null. The two helper methods treat a
 * null admin list as empty and a null read-only flag as false. readOnlyWithoutAdm builds on
 * isAdmin so that admins are exempt from the read-only flag.
 */
package io.ralravio.core.network.chat.model

import com.google.gson.annotations.SerializedName
import io.ralravio.core.network.branch.BranchInfoDto
import java.time.OffsetDateTime

data class ChatDto (
    @SerializedName("id")
    val id: Int,
    @SerializedName("allow_api")
    val allowApi: Boolean?,
    @SerializedName("custom_title")
    val customTitle: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("history_mode")
    val historyMode: String?,
    @SerializedName("history_start")
    val historyStart: Int?,
    @SerializedName("inviter_id")
    val inviterId: Int?,
    @SerializedName("is_favorite")
    val isFavorite: Boolean?,
    @SerializedName("last_msg")
    val lastMsg: String?,
    @SerializedName("last_read_post_no")
    val lastReadPostNo: Int?,
    @SerializedName("org_visible")
    val orgVisible: Boolean?,
    @SerializedName("organization_id")
    val organizationId: Int?,
    @SerializedName("pinned")
    val pinned: List<Int>?,
    @SerializedName("posts_count")
    val postsCount: Int?,
    @SerializedName("posts_live_time")
    val postsLiveTime: Int?,
    @SerializedName("read_only")
    val readOnly: Boolean?,
    @SerializedName("thread_admins")
    val threadAdmins: List<Int>?,
    @SerializedName("thread_groups")
    val threadGroups: List<Int>?,
    @SerializedName("thread_guests")
    val threadGuests: List<Int>?,
    @SerializedName("thread_users_all")
    val threadUsersAll: List<Int>?,
    @SerializedName("time_created")
    val timeCreated: OffsetDateTime?,
    @SerializedName("time_edited")
    val timeEdited: OffsetDateTime?,
    @SerializedName("time_updated")
    val timeUpdated: OffsetDateTime?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("tnew")
    val tnew: Boolean?,
    @SerializedName("tshow")
    val tshow: Boolean?,
    @SerializedName("two_step_required")
    val twoStepRequired: Boolean?,
    @SerializedName("user_time_edited")
    val userTimeEdited: OffsetDateTime?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("parent_id")
    val parentId: Int?,
    @SerializedName("branches")
    val branches: List<BranchInfoDto>?
) {

    fun isAdmin(userId: Int): Boolean {
        // A null threadAdmins list becomes empty through orEmpty, so the result is false when the
        // list is absent.
        return this.threadAdmins.orEmpty().contains(userId)
    }

    fun readOnlyWithoutAdm(userId: Int): Boolean {
        // Elvis binds tighter than &&, so this evaluates as !isAdmin && (readOnly ?: false). For
        // example, an admin in a chat where readOnly is true gets false. A non-admin gets false
        // when readOnly is null and true when readOnly is true.
        return !this.isAdmin(userId) && this.readOnly ?: false
    }

}
