package io.ralravio.data.post.domain

/**
 * DELIVERED is the default state of Post and the only one that allows foldings.
 */
enum class PostStates {
    DELIVERED, // Post has been delivered
    SENDING, // In progress
    BROKEN // Something went wrong
}
