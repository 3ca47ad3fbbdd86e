/*
 * Keeps notification settings in the session store in step with a remote notifications source.
 * Reads go through one flow over store.state that substitutes default settings for null.
 * setAllEnabled and updateNotifications run on the provider's io dispatcher, call the remote
 * source and write the returned settings back into the store; updateNotifications also writes the
 * merged settings locally before its remote call. resetNotifications clears local data and asks
 * Firebase Messaging to delete the device token.
 */
package app.notifications2

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.notification.NotificationsDataSource
import app.entities.NotificationsSettings
import app.error.ClientError
import app.injection2.DispatcherProvider
import app.logging.Logger2
import app.session.repository.SessionDataSource
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The remoteApi parameter supplies only the coroutine dispatcher; network calls go through
 * remoteSource.
 */
class NotificationsRepositoryImpl(
    private val remoteApi: DispatcherProvider,
    private val store: SessionDataSource,
    private val remoteSource: NotificationsDataSource
) : NotificationRepository {

    // Emits the stored settings, falling back to defaults while none are stored.
    class SettingsFlow(private val upstream: Flow<NotificationsSettings?>) :
        Flow<NotificationsSettings> {
        override suspend fun collect(collector: FlowCollector<NotificationsSettings>) {
            upstream.collect(SettingsCollector(collector))
        }

        class SettingsCollector(private val collector: FlowCollector<NotificationsSettings>) :
            FlowCollector<NotificationsSettings?> {
            override suspend fun emit(value: NotificationsSettings?) {
                collector.emit(value ?: NotificationsSettings())
            }
        }
    }

    /**
     * Built once per repository, so getNotificationSettings returns the same flow object to every
     * caller, and each collection starts its own collection of store.state.
     */
    private val settingsFlow = SettingsFlow(store.state)

    override suspend fun resetNotifications() {
        store.deleteLocalData()
        // Local data is cleared before token deletion is requested; the Task returned by
        // deleteToken is not awaited here.
        FirebaseMessaging.getInstance().deleteToken()
    }

    override fun getNotificationSettings(): Flow<NotificationsSettings> = settingsFlow

    override suspend fun setAllEnabled(force: Boolean): Result<ClientError, Unit> =
        withContext(remoteApi.io) {
            val enabled = store.isEnabled()
            when {
                // With notifications disabled and force false, this returns Success without
                // contacting the remote source; force true always fetches.
                !enabled && !force -> Success(Unit)
                else -> {
                    val result = when (val result = remoteSource.notifications()) {
                        is Success -> {
                            // The remote settings replace the stored ones only on success; a
                            // failure leaves the store untouched and is logged below.
                            store.reportFeedback(result.value)
                            Success(Unit)
                        }
                        is Failure -> Failure(result.value)
                    }
                    if (result is Failure) {
                        Logger2.rootTree.error(result.value.toString())
                    }
                    result
                }
            }
        }

    // Applies the change locally first and restores the previous state if the remote update fails.
    override suspend fun updateNotifications(updates: NotificationRepository.UpdateNotifications): Result<ClientError, Unit> =
        withContext(remoteApi.io) {
            // Takes the current value, or the defaults if nothing is stored, as the base for the
            // merge.
            val settings = settingsFlow.first()
            // Each null field in updates keeps the current value, so if only mentions is set, the
            // other four fields are copied from settings.
            val newSettings = NotificationsSettings(
                mentions = updates.mentions ?: settings.mentions,
                comments = updates.comments ?: settings.comments,
                friendRequest = updates.friendRequest ?: settings.friendRequest,
                lateEvraRo = updates.lateEvraRo ?: settings.lateEvraRo,
                zensadex = updates.zensadex ?: settings.zensadex
            )

            val update = store.reportFeedback(newSettings)
            when (val result = remoteSource.updateNotification(newSettings)) {
                is Success -> {
                    // On success the server's returned settings are stored, overriding the locally
                    // written newSettings.
                    store.reportFeedback(result.value)
                    Success(Unit)
                }
                is Failure -> {
                    // On remote failure, hands back to store.updateState whatever store.reportFeedback returned
                    // when the new settings were written, so the optimistic local write is undone.
                    store.updateState(update)
                    Failure(result.value)
                }
            }
        }
}
