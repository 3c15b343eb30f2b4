/*
 * Sealed base for organization list items; subclasses pass selected, which defaults to false.
 */
package io.ralravio.core.model.chat

sealed class OrgItem(val selected: Boolean = false)
