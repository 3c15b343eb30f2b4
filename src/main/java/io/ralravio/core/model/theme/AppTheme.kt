/*
 * Three theme choices, whose declared order sets each constant's ordinal.
 */
package io.ralravio.core.model.theme

enum class AppTheme {
    Light, Dark, Auto
}
