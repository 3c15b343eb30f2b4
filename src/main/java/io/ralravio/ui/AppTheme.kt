/*
 * The three theme choices the UI can hold: Light, Dark and Auto.
 */
package io.ralravio.ui

enum class AppTheme {
    Light,
    Dark,
    Auto
    ;
}
