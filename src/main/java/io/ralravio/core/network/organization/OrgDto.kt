/*
 * Describes an organization as received in JSON, with Gson binding each property to its
 * SerializedName key. Members are held as lists of Int ids for admins, users, guests and groups.
 */
package io.ralravio.core.network.organization

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * timeCreated, timeUpdated and groups declare Kotlin defaults of null and an empty list, which
 * apply when Kotlin code builds the class and leaves those arguments out.
 */
data class OrgDto(
    @SerializedName("id") val id: Int,
    @SerializedName("cover_path") val coverPath: String?,
    @SerializedName("guest_thread_id") val guestThreadId: Int?,
    @SerializedName("inviter_id") val inviterId: Int?,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("state") val state: String?,
    @SerializedName("time_created") val timeCreated: OffsetDateTime? = null,
    @SerializedName("time_updated") val timeUpdated: OffsetDateTime? = null,
    @SerializedName("description_parsed") val descriptionParsed: List<Any>?,
    @SerializedName("email_domain") val emailDomain: String?,
    @SerializedName("default_thread_id") val defaultThreadId: Int?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("admins") val admins: List<Int>,
    @SerializedName("users") val users: List<Int>,
    @SerializedName("guests") val guests: List<Int>,
    @SerializedName("groups") val groups: List<Int> = emptyList(),
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("two_step_required") val twoStepRequired: Boolean,
)
