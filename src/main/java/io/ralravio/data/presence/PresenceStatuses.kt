/*
 * Known presence states. Each pairs the wire string the repository matches with a display color,
 * parsed once when the enum loads.
 */
package io.ralravio.data.presence

import android.graphics.Color

enum class PresenceStatuses(val value: String, color: Int) {
    ONLINE("online", Color.parseColor("#00BE9A")),
    OFFLINE("offline", Color.parseColor("#8597a3")),
    AWAY("away", Color.parseColor("#ffd163")),
    CALLING("calling", Color.parseColor("#007dd1")),
    NA("n/a", Color.parseColor("#dd55dd")),
    DND("dnd", Color.parseColor("#ff0000"));

    val color = color
}
