package settings.about

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.analytics.events.AnalyticsSink
import app.common.ActivityHolder
import app.common.ContextStringProvider
import app.deeplink2.DeepLinkNavigator
import evraro.app.design.UrlOpener
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * About, from the highest level that compiles while the app's start is left out of the build: the
 * screen with its view model as the settings module registers it (navigation and analytics do nothing here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = stopKoin()

    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun termsOpenInTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(module {
                single { ActivityHolder() }
                viewModel { AboutViewModel(noOp<DeepLinkNavigator>(), noOp<AnalyticsSink>(), UrlOpener(get(), get()), ContextStringProvider(get())) }
            })
        }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { AboutSettingsScreen() }

        compose.onNodeWithText("Terms of Service").performClick()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://app.example/en/terms", opened.dataString)
    }
}
