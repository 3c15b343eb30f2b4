/*
 * Serializable record of an organization's avatar, title and id, with an optional status.
 */
package io.ralravio.data.organization

import java.io.Serializable

data class OrganizationStatus(
    val avatar: String?,
    val organizationTitle: String,
    val orgId: Int,
    val status: String?,
    val statusId: Int?
) : Serializable
