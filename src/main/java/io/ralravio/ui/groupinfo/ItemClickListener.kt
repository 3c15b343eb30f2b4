/*
 * Generic callback that receives the clicked item of type T.
 */
package io.ralravio.ui.groupinfo

interface ItemClickListener<T> {
    fun onClick(it: T)
}
