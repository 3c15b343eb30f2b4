/*
 * Wraps a list of Optional entries as peer connection constraints.
 */
package io.ralravio.core.network.entity.response

data class PcConstraints(
    val optional: List<Optional>,
)
