/*
 * Per-chat roster metadata: an optional custom name, optional user info and a blocked flag.
 */
package io.ralravio.model.data.storage.entity

data class RosterMetaEntity(
  val chatId: Int,
  val custom_name: String? = null,
  val info_about_user: String? = null,
  val other_blocked: Boolean
)
