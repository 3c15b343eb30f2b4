package io.ralravio.core.model.user

import java.util.Date

/**
 * Модель отключения двухэтапной аутентификации.
 */
data class Disable2Step(
        val dt: Date
)
