/*
 * Serializable holder of a nullable captcha id, passable in fragment arguments.
 */
package io.ralravio.ui.captcha

import java.io.Serializable

data class CaptchaBundle(val captchaId: String?) : Serializable
