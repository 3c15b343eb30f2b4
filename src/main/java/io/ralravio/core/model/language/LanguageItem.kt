/*
 * Lists the selectable languages, each pairing a code with title and translation string resources.
 */
package io.ralravio.core.model.language

import androidx.annotation.StringRes
import io.ralravio.core.model.R

enum class LanguageItem(val code: String, @StringRes val titleRes: Int, @StringRes val translationRes: Int) {
    Russian("RU", R.string.russian, R.string.russian_translation),
    English("EN", R.string.english, R.string.english_translation),
    /**
     * Default carries the code "none" instead of a real language code.
     */
    Default("none", R.string.system_default_language, R.string.system_default_language_translation),
}
