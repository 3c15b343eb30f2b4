package io.ralravio.di.qualifiers

import javax.inject.Qualifier

/**
 * Qualifier for Ralravio specific project SharedPreferences
 */
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class RalravioSharedPreferences
