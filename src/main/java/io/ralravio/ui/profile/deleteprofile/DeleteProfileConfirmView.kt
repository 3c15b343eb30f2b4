/*
 * Marker view contract that extends BaseView and adds no methods.
 */
package io.ralravio.ui.profile.deleteprofile

import io.ralravio.core.presentation.mvp.BaseView

interface DeleteProfileConfirmView : BaseView
