/*
 * Holds a picked image file and whether it is selected, which defaults to unselected.
 */
package io.ralravio.data.picker

import java.io.File

internal class PickerImageViewModel (
    val file: File,
    val selected: Boolean = false
)
