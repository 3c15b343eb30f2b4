/*
 * Runtime-retained qualifier annotation for choosing one of several same-typed bindings.
 */
package io.ralravio.core.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UnqualifiedFlowRouter
