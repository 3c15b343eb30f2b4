/*
 * Sets the input type to TYPE_NULL so the field offers no soft keyboard text input.
 */
package io.ralravio.core.extension

import android.text.InputType
import android.widget.EditText

fun EditText.setInputTypeToNone() {
    this.inputType = InputType.TYPE_NULL
}
