/*
 * Lists the reaction kinds, each paired in code with the emoji text it stands for, plus an UNKNOWN
 * entry.
 */
package io.ralravio.data.reaction

enum class Reaction(val code: String) {
    THUMB_UP("\uD83D\uDC4D"),
    THUMB_DOWN("\uD83D\uDC4E"),
    EYES("\uD83D\uDC40"),
    FIRE("\uD83D\uDD25"),
    CHECK("✅"),
    CROSS_SIGN("❌"),
    HAMMER_AND_WRENCH("\uD83D\uDEE0️"),
    MAN_ON_LAPTOP("\uD83D\uDC68‍\uD83D\uDCBB"),
    UNKNOWN("");
}
