/*
 * Exception reporting a paginator action that the given state does not handle.
 */
package io.ralravio.core.pagination

class PaginatorUnhandledActionException(action: Paginator.Action, currentState: Paginator.State<*>) : RuntimeException("Unhandled paginator action: $action (current state = $currentState)")
