/*
 * Signals that a lookup for a group id returned no group.
 */
package io.ralravio.core.data.group

class GroupNotFroundException : Exception()
