/*
 * Read-only organization record holding admin, user, guest and group id lists, thread ids and
 * settings. The generated equals and hashCode compare every constructor field, while the
 * overridden toString returns only the title.
 */
package io.ralravio.core.model.organization

import java.time.OffsetDateTime

data class Organization(
    val id: Int,
    val coverPath: String?,
    val guestThreadId: Int?,
    val inviterId: Int?,
    val isActive: Boolean,
    val state: String?,
    val timeCreated: OffsetDateTime? = null,
    val timeUpdated: OffsetDateTime? = null,
    val descriptionParsed: List<Any>?,
    val emailDomain: String?,
    val defaultThreadId: Int?,
    val slug: String?,
    val admins: List<Int>,
    val users: List<Int>,
    val guests: List<Int>,
    val groups: List<Int> = emptyList(),
    val title: String,
    val description: String,
    val twoStepRequired: Boolean
) {
    /**
     * Returns just the title, so string templates and default list rendering show the name instead
     * of every field.
     */
    override fun toString(): String {
        return title
    }

    /**
     * True only when state exactly equals the constant, case-sensitive; a null state gives false.
     */
    fun isNew() = state == NEW_STATE

    companion object {

        private const val NEW_STATE = "new"
    }
}
