/*
 * Robolectric test checking that every generated binding class in three databinding source folders
 * can inflate and measure its layout under AppTheme, once in light and once in night mode. Class
 * names come from the file names in those folders. Each class's static inflate is called by
 * reflection with a throwaway FrameLayout parent, and the root is measured at a fixed 1080 by 1920
 * size. Failures are collected rather than thrown, so one run reports every broken layout.
 */
package io.ralravio

import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every binding class inflates its layout from res/ under the app's theme, light and dark, and finds its views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val failures = mutableListOf<String>()
        for (night in listOf(false, true)) {
            val app = RuntimeEnvironment.getApplication()
            val config = Configuration(app.resources.configuration).apply {
                // Night mode is set explicitly both ways, so the light pass does not depend on the
                // host's default mode.
                uiMode = (if (night) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO) or
                    Configuration.UI_MODE_TYPE_NORMAL
            }
            val context = ContextThemeWrapper(app.createConfigurationContext(config), R.style.AppTheme)
            val inflater = LayoutInflater.from(context)
            listOf("io/ralravio/databinding", "io/ralravio/core/presentation/databinding", "io/ralravio/feature/branches/databinding")
                .flatMap { dir -> File("src/main/java/$dir").listFiles()!!.map { "$dir/${it.nameWithoutExtension}".replace('/', '.') } }
                .forEach { name ->
                    try {
                        // Exceptions thrown inside inflate or measure arrive wrapped in
                        // InvocationTargetException; only those are caught, so a missing class or
                        // method fails the test at once.
                        val binding = Class.forName(name)
                            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                            .invoke(null, inflater, FrameLayout(context), false)
                        val root = binding.javaClass.getMethod("getRoot").invoke(binding) as View
                        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                    } catch (e: InvocationTargetException) {
                        failures += "$name (night=$night): ${e.cause}"
                    }
                }
        }
        // The message lists each failure on its own line; the count must be zero.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
