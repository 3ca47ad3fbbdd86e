package app.settings.notifications

import android.app.Application
import app.common.util.Failure
import app.common.util.Success
import app.data.notification.RemoteNotificationsDataSourceImpl
import app.entities.NotificationsSettings
import app.mapper2.PrivacyMapper
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import evraro.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import settings.api.PushSettingsApi

/**
 * Notification preferences through the screen's data source, with the app's JSON settings, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsTest {
    @Before
    fun server() {
        StubServer.start()
        StubServer.reset()
    }

    private fun source(uid: String) = RemoteNotificationsDataSourceImpl(
        Retrofit.Builder().baseUrl(StubServer.baseUrl)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer stub-firebase-id-token:$uid").build())
            }.build())
            .addConverterFactory(Json { encodeDefaults = true; explicitNulls = false; ignoreUnknownKeys = true }
                .asConverterFactory("application/json".toMediaType()))
            .build().create(PushSettingsApi::class.java),
        PrivacyMapper(),
    )

    @Test
    fun switchesTurnedOffAreSavedOnTheServer() = runBlocking {
        val alice = StubServer.createUser(PHONE, "alice")
        val saved = source(alice.id).updateNotification(NotificationsSettings(comments = false, lateEvraRo = false))

        assertEquals(NotificationsSettings(comments = false, lateEvraRo = false), (saved as Success).value)
        assertEquals(JsonPrimitive(false), alice.pushSettings["comment"])
        assertEquals(JsonPrimitive(false), alice.pushSettings["late"])
        assertEquals(JsonPrimitive(true), alice.pushSettings["mention"])
        // Someone the server holds no profile for gets an error, not default settings.
        assertTrue(source("+33600000000").notifications() is Failure)
    }
}

private const val PHONE = "+33612345678"
