/*
 * Defines the fixed set of reactions, each constant carrying its displayed text in code, plus the
 * ordered list of reactions offered to users.
 */
package io.ralravio.core.model.reactions

/**
 * Several codes consist of more than one UTF-16 unit, so compare codes as whole strings rather
 * than by length or single chars.
 */
enum class Reaction(val code: String) {
    THUMB_UP("\uD83D\uDC4D"),
    THUMB_DOWN("\uD83D\uDC4E"),
    FIRE("\uD83D\uDD25"),
    CHECK("✔"),
    LIGHT_BULB("\uD83D\uDCA1"),
    WARNING("\u26A0\uFE0F"),
    /**
     * Declaration order differs from actualReacions, where FACE_PALM follows LAUGH, so ordinal
     * does not match display position.
     */
    FACE_PALM("\uD83E\uDD26"),
    DONT_KNOW("\uD83E\uDD37"),
    ONE_HUNDRED("\uD83D\uDCAF"),
    LAUGH("\uD83D\uDE02"),
    QUESTION_MARK("❓"),
    LAPTOP("\uD83D\uDC68\u200D\uD83D\uDCBB"),
    PARTYING_FACE("\uD83E\uDD73"),
    SALUTING_FACE("\uD83E\uDEE1"),
    BUG("\uD83D\uDC1B"),
    WRENCH("\uD83D\uDEE0\uFE0F"),
    SKULL("\uD83D\uDC80"),
    TELEPHONE_RECEIVER("\uD83D\uDCDE"),
    MAGNIFYING_GLASS("\uD83D\uDD0D"),
    CLAPPING_HANDS("\uD83D\uDC4F"),
    UNKNOWN("");
}

// Reactions offered to the user, in display order; UNKNOWN is excluded.
val actualReacions: List<Reaction> = listOf(
    Reaction.THUMB_UP,
    Reaction.THUMB_DOWN,
    Reaction.FIRE,
    Reaction.CHECK,
    Reaction.LIGHT_BULB,
    Reaction.WARNING,
    Reaction.DONT_KNOW,
    Reaction.ONE_HUNDRED,
    Reaction.LAUGH,
    Reaction.FACE_PALM,
    Reaction.QUESTION_MARK,
    Reaction.LAPTOP,
    Reaction.PARTYING_FACE,
    Reaction.SALUTING_FACE,
    Reaction.BUG,
    Reaction.WRENCH,
    Reaction.SKULL,
    Reaction.TELEPHONE_RECEIVER,
    Reaction.MAGNIFYING_GLASS,
    Reaction.CLAPPING_HANDS
)
