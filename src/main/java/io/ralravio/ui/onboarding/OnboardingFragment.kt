/*
 * Supplies the onboarding layout resource to BaseFragment and adds no behavior of its own.
 */
package io.ralravio.ui.onboarding

import io.ralravio.R
import io.ralravio.core.presentation.BaseFragment

class OnboardingFragment : BaseFragment() {

    override val layoutRes = R.layout.fragment_onboarding

}
