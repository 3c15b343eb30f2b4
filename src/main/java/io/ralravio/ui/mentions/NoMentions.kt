/*
 * Declares a singleton object with no members, usable as a shared marker value.
 */
package io.ralravio.ui.mentions

object NoMentions
