/*
 * Flow container fragment for authentication that gives FlowMvpFragment its start screen,
 * Screens.authScreen, and the AuthFlowRouter qualifier class used to look up its router.
 */
package io.ralravio.ui.auth.flow

import com.github.terrakok.cicerone.androidx.FragmentScreen

import io.ralravio.core.di.AuthFlowRouter
import io.ralravio.core.presentation.databinding.LayoutFlowContainerBinding
import io.ralravio.core.presentation.flow.FlowMvpFragment
import io.ralravio.navigation.Screens

import kotlin.reflect.KClass

import moxy.MvpView

class AuthFlowMvpFragment : FlowMvpFragment<LayoutFlowContainerBinding>(), MvpView {

    override val launchScreen: FragmentScreen
        get() = Screens.authScreen

    override fun flowRouterQualifierClass(): KClass<out Annotation> = AuthFlowRouter::class
}
