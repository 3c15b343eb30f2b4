/*
 * Serializable organization entry with title, id and status text; avatar and statusId may be null.
 */
package io.ralravio.core.data.organization

import java.io.Serializable

data class OrganizationStatus(
    val avatar: String?,
    val organizationTitle: String,
    val orgId: Int,
    val status: String,
    val statusId: Int?
) : Serializable
