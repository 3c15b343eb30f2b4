/*
 * Shows a captcha image, sends the typed code, image taps, submit and back navigation to a
 * presenter, and lets that presenter reload the image or clear the input. The CaptchaBundle given
 * to newInstance is stored in the fragment arguments and read back lazily by the bundle property.
 * That bundle is bound into the dependency scope along with the interactor, and the presenter is
 * taken from the same scope. The text listener is added in onViewCreated and removed in
 * onDestroyView.
 */
package io.ralravio.ui.captcha

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import io.ralravio.GlideApp
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.databinding.FragmentCaptchaBinding

import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.config.Module

class CaptchaFragment : BindingFragment<FragmentCaptchaBinding>(), CaptchaView {
    companion object {
        fun newInstance(bundle: CaptchaBundle): CaptchaFragment {
            return CaptchaFragment().apply {
                // The key "arguments" must match the key the bundle property reads.
                arguments = bundleOf("arguments" to bundle)
            }
        }
    }

    private val presenter by moxyPresenter { scope.getInstance(CaptchaPresenter::class.java) }

    /**
     * A stored value of another type throws ClassCastException, and a missing value fails at the
     * final cast.
     */
    val bundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("arguments")
        if (value != null && value !is CaptchaBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        value as CaptchaBundle
    }

    private val captchaListener = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Each keystroke sends the whole current text, not only the changed part.
            presenter.onCodeInput(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        // Makes the bundle injectable for classes built from this scope and maps the interactor
        // interface to its implementation.
        val bundleModule = Module().apply {
            bind(CaptchaBundle::class.java).toInstance(bundle)
            bind(CaptchaInteractor::class.java).to(CaptchaInteractorImpl::class.java)
        }
        scope.installModules(bundleModule)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            with(appBar) {
                setNavigationIconListener {
                    presenter.onBackPressed()
                }
            }
            with(codeEditText) {
                addTextChangedListener(captchaListener)
            }
            imageCode.setOnClickListener {
                presenter.onCaptchaClick()
            }
            submit.setOnClickListener {
                presenter.submitCode()
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super so the binding is still there when the listener is removed.
        onBinding {
            codeEditText.removeTextChangedListener(captchaListener)
        }
        super.onDestroyView()
    }

    private fun loadImageCode(url: String) {
        onBinding {
            GlideApp
                .with(imageCode)
                .load(url)
                .into(imageCode)
        }
    }

    override fun reloadCaptcha(url: String) {
        loadImageCode(url)
    }

    override fun clearInput() {
        onBinding {
            codeEditText.setText("")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }
}
