/*
 * Divides the byte length by 2^20: 2_097_152 bytes give 2.0.
 */
package io.ralravio.core.extension

import java.io.File

fun File.getFileSizeMegaBytes(): Double = length() / 1_048_576.0
