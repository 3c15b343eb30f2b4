/*
 * Wraps a LanguageItem with a flag marking whether it is the active one.
 */
package io.ralravio.core.model.language

class LanguageItemViewModel (
    val item: LanguageItem,
    val isActive: Boolean
)
