/*
 * Holds the progress dialog's fragment tag and the saved-state key for the scope name.
 */
package io.ralravio.core.presentation

const val PROGRESS_TAG = "bf_progress"
const val STATE_SCOPE_NAME = "state_scope_name"
