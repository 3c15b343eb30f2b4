/*
 * Sealed base for call list entries; subclasses must share this package and module.
 */
package io.ralravio.core.model.call

sealed class CallListItem
