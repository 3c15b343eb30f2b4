package io.ralravio.core.density

/**
 * Информация об экране устройства
 *
 */
interface ScreenInfo {

    /**
     * Длина строки из расчёта 17 символов на дюйм ширины экрана
     */
    val breakLineLength: Int
}
