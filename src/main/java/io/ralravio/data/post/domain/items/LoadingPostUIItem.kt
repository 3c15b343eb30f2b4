/*
 * Subclass of PostItem that adds no fields or behaviour of its own, so it carries no data.
 */
package io.ralravio.data.post.domain.items

class LoadingPostUIItem: PostItem()
