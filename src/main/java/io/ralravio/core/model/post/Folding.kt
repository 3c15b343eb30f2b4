/*
 * Mutable from/to Int pair; changing either field alters its equality and hashCode.
 */
package io.ralravio.core.model.post

data class Folding(var from: Int, var to: Int)
