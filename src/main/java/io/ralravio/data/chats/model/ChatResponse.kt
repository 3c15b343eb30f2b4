/*
 * Holds one chat decoded from JSON by Gson, with each field bound to the key named in its
 * @SerializedName. Only id is non-null, and every other field may be missing from the payload. For
 * that reason, the two helper methods treat a missing admin list as empty and a missing read_only
 * flag as false.
 */
package io.ralravio.data.chats.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class ChatResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("allow_api")
    val allow_api: Boolean?,
    @SerializedName("custom_title")
    val custom_title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("history_mode")
    val history_mode: String?,
    @SerializedName("history_start")
    val history_start: Int?,
    @SerializedName("inviter_id")
    val inviter_id: Int?,
    @SerializedName("is_favorite")
    val is_favorite: Boolean?,
    @SerializedName("last_msg")
    val last_msg: String?,
    @SerializedName("last_read_post_no")
    val last_read_post_no: Int?,
    @SerializedName("org_visible")
    val org_visible: Boolean?,
    @SerializedName("organization_id")
    val organization_id: Int?,
    @SerializedName("pinned")
    val pinned: List<Int>?,
    @SerializedName("posts_count")
    val posts_count: Int?,
    @SerializedName("posts_live_time")
    val posts_live_time: Int?,
    @SerializedName("read_only")
    val read_only: Boolean?,
    @SerializedName("thread_admins")
    val thread_admins: List<Int>?,
    @SerializedName("thread_groups")
    val thread_groups: List<Int>?,
    @SerializedName("thread_guests")
    val thread_guests: List<Int>?,
    @SerializedName("thread_users_all")
    val thread_users_all: List<Int>?,
    @SerializedName("time_created")
    val time_created: OffsetDateTime?,
    @SerializedName("time_edited")
    val time_edited: OffsetDateTime?,
    @SerializedName("time_updated")
    val time_updated: OffsetDateTime?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("tnew")
    val tnew: Boolean?,
    @SerializedName("tshow")
    val tshow: Boolean?,
    @SerializedName("two_step_required")
    val two_step_required: Boolean?,
    @SerializedName("user_time_edited")
    val user_time_edited: OffsetDateTime?,
    @SerializedName("type")
    val type: String?
) {
    // Returns true only when userId appears in thread_admins; a null list counts as empty, so the
    // result is then false.
    fun isAdmin(userId: Int): Boolean {
        return thread_admins.orEmpty().contains(userId)
    }

    fun readOnlyWithoutAdm(userId: Int): Boolean {
        // Elvis binds tighter than &&, so this reads as not admin and (read_only or false); e.g.
        // user 5 with thread_admins [5] gets false whatever read_only holds, and non-admin 7 with
        // read_only null also gets false.
        return !isAdmin(userId) && read_only ?: false
    }

}
