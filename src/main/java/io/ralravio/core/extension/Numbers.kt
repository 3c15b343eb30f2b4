/*
 * Drops the fraction when it is zero: 3.0f gives "3", 2.5f gives "2.5".
 */
package io.ralravio.core.extension

fun Float.formatFloatNumber(): String = ((if (this % 1 == 0f) this.toInt() else this)).toString()
