/*
 * Declares a qualifier kept at runtime, so the injector can read it by reflection.
 */
package io.ralravio.di.module

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CookieDataStore
