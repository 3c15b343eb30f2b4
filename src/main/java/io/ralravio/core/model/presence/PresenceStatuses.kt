/*
 * Enumerates presence states, each pairing a string value with a display color parsed when the
 * enum class initializes.
 */
package io.ralravio.core.model.presence

import android.graphics.Color

enum class PresenceStatuses(val value: String, val color: Int) {
    /**
     * Each color is written as #RRGGBB, so parseColor yields a fully opaque value.
     */
    ONLINE("online", Color.parseColor("#00BE9A")),
    OFFLINE("offline", Color.parseColor("#8597a3")),
    AWAY("away", Color.parseColor("#ffd163")),
    CALLING("calling", Color.parseColor("#007dd1")),
    NA("n/a", Color.parseColor("#dd55dd")), // not available
    DND("dnd", Color.parseColor("#ff0000"));
}
