/*
 * A closed, serializable family of in-app link types.
 */
package io.ralravio.utils

import java.io.Serializable

sealed class AppLink: Serializable
