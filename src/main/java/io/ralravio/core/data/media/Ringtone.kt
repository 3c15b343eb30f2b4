/*
 * Names the sounds MediaRepository can play. Each name maps to one raw resource.
 */
package io.ralravio.core.data.media

enum class Ringtone {
    GROUP_CALL, HANG_UP, HOOK, RING, ROTARY, USER_IN, USER_OUT, PROBLEMS
}
