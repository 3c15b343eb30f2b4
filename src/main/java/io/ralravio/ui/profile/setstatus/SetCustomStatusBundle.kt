/*
 * Serializable screen arguments: orgId selects the organization status and statusId selects what
 * gets removed.
 */
package io.ralravio.ui.profile.setstatus

import java.io.Serializable

class SetCustomStatusBundle(val orgId: Int? = null, val statusId: Int? = null) : Serializable
