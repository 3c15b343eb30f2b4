/*
 * View contract of both deletion screens, inheriting every method from BaseView.
 */
package io.ralravio.ui.profile.deleteprofile

import io.ralravio.core.presentation.mvp.BaseView

interface DeleteProfileView : BaseView
