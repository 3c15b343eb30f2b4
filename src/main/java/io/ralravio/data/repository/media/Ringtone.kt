/*
 * Names the sounds MediaRepository can play, each mapped to one raw resource.
 */
package io.ralravio.data.repository.media

enum class Ringtone {
    GROUP_CALL,
    HANG_UP,
    HOOK,
    RING,
    ROTARY,
    USER_IN,
    USER_OUT,
    PROBLEMS
}
