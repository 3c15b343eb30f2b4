/*
 * Sealed Serializable base, with each subclass shown holding one string resource id.
 */
package io.ralravio.data.organization

import java.io.Serializable

sealed class NoStatus : Serializable
