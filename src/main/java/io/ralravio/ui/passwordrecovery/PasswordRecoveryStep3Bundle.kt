package io.ralravio.ui.passwordrecovery

import java.io.Serializable

/**
 * Carries the validated recovery code from step 2 into step 3 as a fragment argument.
 */
data class PasswordRecoveryStep3Bundle(
    val code: String
) : Serializable
