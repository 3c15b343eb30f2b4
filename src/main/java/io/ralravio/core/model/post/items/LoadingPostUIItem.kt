/*
 * Post item subclass that carries no data of its own.
 */
package io.ralravio.core.model.post.items

class LoadingPostUIItem:PostItem()
