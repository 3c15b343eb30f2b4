/*
 * Gathers the three router qualifier classes into one read-only list, in order.
 */
package io.ralravio.core.di

import kotlin.reflect.KClass

val routers: List<KClass<out Annotation>> = listOf(
    UnqualifiedFlowRouter::class,
    AuthFlowRouter::class,
    MainFlowRouter::class
)
