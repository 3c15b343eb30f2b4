/*
 * Kotlin extensions over Toothpick modules, compiled into a Java class named DIKt. installModule
 * builds a Module by applying the lambda, then installs it into the scope. bindNamed returns a
 * qualified binding for the caller to finish.
 */
@file:JvmName("DIKt")

package io.ralravio.core.di

import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.CanBeBound
import toothpick.ktp.binding.CanBeNamed
import kotlin.reflect.KClass

fun Scope.installModule(bindings: Module.() -> Unit) = installModules(Module().apply(bindings))

/**
 * Binds [obj] as [T] under the qualifier [annotation].
 */
inline fun <reified T : Any> Module.bind(annotation: KClass<out Annotation>, obj: T) {
    CanBeNamed(bind(T::class.java)).withName(annotation).toInstance(obj)
}

inline fun <reified T : Any, reified Q : Annotation> Module.bindNamed(): CanBeBound<T> =
    CanBeNamed(bind(T::class.java)).withName(Q::class)
