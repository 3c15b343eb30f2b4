package io.ralravio.core.data.organization

import java.io.Serializable

/**
 * Используется как заглушка когда список статусов пустой
 */


sealed class NoStatus : Serializable
