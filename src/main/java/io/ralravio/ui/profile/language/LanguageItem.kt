/*
 * Enumerates the selectable languages, each pairing a code with a title and a translation string
 * resource. Default carries "none" rather than a language code.
 */
package io.ralravio.ui.profile.language

import androidx.annotation.StringRes
import io.ralravio.R

enum class LanguageItem(val code: String, @StringRes val titleRes: Int, @StringRes val translationRes: Int)  {
    Russian("RU", R.string.russian, R.string.russian_translation),
    English("EN", R.string.english, R.string.english_translation),
    Default("none", R.string.system_default_language, R.string.system_default_language_translation)
}
