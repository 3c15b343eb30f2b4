/*
 * Signals that a lookup by group id found no group.
 */
package io.ralravio.data.group

class GroupNotFroundException : Exception()
