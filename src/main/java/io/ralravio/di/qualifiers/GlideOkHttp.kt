package io.ralravio.di.qualifiers

import javax.inject.Qualifier

/**
 * Qualifier for GlideOkHttp client
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class GlideOkHttp
