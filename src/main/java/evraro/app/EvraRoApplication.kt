/*
 * Runs app startup in a fixed order: dependency injection first, then Firebase, notification
 * channels, the in-app message display, cache cleanup, the startup manager and a background
 * moment-change flow. Every get() here resolves from the Koin modules registered at the top, so
 * that block must stay first. Notification channels are built from the ChannelKind entries with
 * string and sound resources. The final flow lives as long as the injected coroutine scope, not
 * this method.
 */
package evraro.app

import android.app.Application
import android.app.NotificationChannel
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import app.di12.AppModule
import app.di12.CoreModule
import app.di12.DataModule
import app.di12.FeatureModule
import app.di12.SharedModules
import app.domain.moment.OnMomentChangeDependencies
import app.domain.moment.OnMomentChangeFlow
import app.filecache.CacheFileProvider
import app.inappmessaging.InAppMessageDisplay
import app.labels.UploadFolder
import app.notification.ChannelKind
import app.startup.StartupManager
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import org.koin.dsl.module
import java.io.File

open class EvraRoApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Must run before any get() below, since each of those resolves from these modules.
        startKoin {
            androidLogger()
            androidContext(this@EvraRoApplication)
            workManagerFactory()

            // AppModule is turned into a module from a new instance, while the other entries are
            // used as ready-made modules.
            modules(
                listOf(
                    CoreModule.module,
                    FeatureModule.module,
                    DataModule.module,
                    module(moduleDeclaration = AppModule()),
                    SharedModules.coreModule
                )
            )
        }

        FirebaseApp.initializeApp(this)

        FirebaseAuth.getInstance().useAppLanguage()

        // Creating a channel whose id already exists only updates its name and description, so
        // changes to importance or sound here do not reach installed channels.
        for (channel in ChannelKind.values()) {
            val channelId = getString(channel.channelIdRes)
            // A kind without a name resource falls back to the fixed name; every channel gets the
            // same description.
            val channelName = channel.nameRes?.let { getString(it) } ?: "EvraRo."
            val notificationChannel = NotificationChannel(channelId, channelName, channel.importance)
            notificationChannel.description = "EvraRo."
            channel.soundRes?.let { soundRes ->
                val attributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                // The sound is addressed as an android.resource URI from the package name and
                // resource id; kinds without soundRes keep the default notification sound.
                notificationChannel.setSound(Uri.parse("android.resource://$packageName/$soundRes"), attributes)
            }
            NotificationManagerCompat.from(this).createNotificationChannel(notificationChannel)
        }

        val displayComponent: InAppMessageDisplay = get()
        // Firebase in-app messages are then drawn by the injected component.
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(displayComponent)

        // Remove leftover temporary folders from the cache directory
        val cacheFileProvider: CacheFileProvider = get()
        // Only folders flagged temporary are removed; each is looked up by its prefix directly
        // under the cache directory.
        UploadFolder.values().filter { it.temporary }.forEach { folder ->
            val file = File(cacheFileProvider.context.cacheDir, folder.prefix)
            if (file.exists()) {
                file.deleteRecursively()
            }
        }

        get<StartupManager>().start()

        val dependencies: OnMomentChangeDependencies = get()
        val scope: CoroutineScope = get()
        // Runs on IO for as long as the injected scope lives, reacting to each change of the
        // current moment (none while no moment is known).
        OnMomentChangeFlow(dependencies.config.observeContacts().filterNotNull(), dependencies)
            .flowOn(Dispatchers.IO)
            .launchIn(scope)
    }
}
