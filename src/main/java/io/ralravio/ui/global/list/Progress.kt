/*
 * Singleton marker item; ProgressItemAdapterDelegate claims list positions holding it.
 */
package io.ralravio.ui.global.list

object Progress
