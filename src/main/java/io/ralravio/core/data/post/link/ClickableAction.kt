/*
 * Sealed parent type of the link targets returned by LinkUtils.getLinkAction.
 */
package io.ralravio.core.data.post.link

sealed class ClickableAction
