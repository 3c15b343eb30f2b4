/*
 * Serializable poll option holding id, text, count and a voteUsers list.
 */
package io.ralravio.core.model.post

import java.io.Serializable

data class PollOption(
    val id: Int,
    val text: String,
    val count: Int,
    val voteUsers: List<Int>
): Serializable
