/*
 * Shows a captcha image with a code field and a submit button, sends user actions to
 * CaptchaPresenter and carries out the view commands it returns. The CaptchaBundle passed to
 * newInstance is read back from the fragment arguments. It is then bound into the fragment's DI
 * scope together with the interactor, so the presenter taken from that scope receives both. A
 * TextWatcher sends the typed text to the presenter on every change. The presenter answers with
 * reloadCaptcha, which loads the image through Glide, and with clearInput.
 */
package io.ralravio.ui.captcha

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentCaptchaBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class CaptchaMvpFragment :
    BindingMvpFragment<FragmentCaptchaBinding>(),
    CaptchaView {

    companion object {
        fun newInstance(bundle: CaptchaBundle): CaptchaMvpFragment {
            val fragment = CaptchaMvpFragment()
            // The key must match the one the bundle property reads back.
            fragment.arguments = bundleOf("arguments" to bundle)

            return fragment
        }
    }

    // Reads the CaptchaBundle stored under "arguments" in the fragment arguments
    val bundle: CaptchaBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        // A stored value of another type is rejected here. A missing value makes the cast below
        // fail instead, since CaptchaBundle is non-null.
        if (value != null && value !is CaptchaBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as CaptchaBundle
    }

    // Presenter is created from the fragment's DI scope
    private val presenter: CaptchaPresenter by MoxyKtxDelegate(
        mvpDelegate,
        CaptchaPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(CaptchaPresenter::class.java) }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // CaptchaPresenter's constructor takes both of these, so both must be bound in
                // this scope before the presenter is resolved from it.
                bind(CaptchaBundle::class.java).toInstance(bundle)
                bind<CaptchaInteractor>().toClass<CaptchaInteractorImpl>()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener { presenter.onBackPressed() }

            codeEditText.addTextChangedListener(captchaListener)
            imageCode.setOnClickListener {
                presenter.onCaptchaClick()
            }

            submit.setOnClickListener {
                presenter.submitCode()
            }
        }
    }

    override fun onDestroyView() {
        onBinding {
            // Detaches the watcher so the discarded view stops forwarding text to the presenter.
            codeEditText.removeTextChangedListener(captchaListener)
        }

        super.onDestroyView()
    }

    private fun loadImageCode(url: String) = onBinding {
        Glide.with(imageCode)
            .load(url)
            .into(imageCode)
    }

    override fun reloadCaptcha(url: String) {
        loadImageCode(url)
    }

    override fun clearInput() {
        onBinding {
            // setText fires onTextChanged, so the presenter's stored code is reset to an empty
            // string as well.
            codeEditText.setText("")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Both back paths, this one and the app bar icon, end in presenter.onBackPressed, which
        // exits through the router.
        presenter.onBackPressed()
    }

    private val captchaListener = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onCodeInput(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }
}
