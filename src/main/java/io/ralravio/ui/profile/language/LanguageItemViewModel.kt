/*
 * Pairs a language option with a flag marking whether it is the active one.
 */
package io.ralravio.ui.profile.language

class LanguageItemViewModel(val item: LanguageItem, val isActive: Boolean)
