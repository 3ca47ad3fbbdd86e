/*
 * Turns a remote settings fetch into a locally stored record and exposes that record as
 * observable, default-filled app settings. downloadPresentationVideo reads the remote settings and
 * converts nullable remote fields into a LocalEvraroSettings. It saves that record through
 * applyChange and pushes three feature flags as user properties. SettingsFlow maps each stored
 * record, or null, into a Settings2 with fixed fallbacks, and PrivacySettingsFlow combines it with
 * the session event flow to force on a flag. The discoverability flag lives only in memory, in a
 * MutableStateFlow that this instance owns.
 */
package app.settings.repository

import app.analytics.events.AnalyticsSink
import app.common.util.Result
import app.common.util.combineTwo
import app.error.ClientError
import app.events2.EventFlowProvider
import app.events2.SessionType
import app.injection2.DispatcherProvider
import app.logging.Logger2 as Logger
import app.metrics2.LocalAnalyticsSettings
import app.metrics2.LocalBatchSettings
import app.metrics2.LocalEvraRoSettingsUserConfigured
import app.metrics2.LocalEvraroSettings
import app.metrics2.LocalAlreBex
import app.metrics2.LocalAlreBexVisibility
import app.metrics2.LocalMetricsSettings
import app.settings.RemoteAlreBex
import app.settings.repository2.RemoteSettingsDataSource
import app.settings2.AnalyticsSettings
import app.settings2.BatchSettings
import app.settings2.AlreBex
import app.settings2.FeatureFlags
import app.settings2.FeatureFlagsSettings
import app.settings2.MetricsSettings
import app.settings2.Settings2
import app.settings2.UserConfiguredSettings
import app.settings2.Visibility
import app.settings2.WhistlerSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate
import settings.SettingsDataStore
import settings.StateMapper
import storyvideo.VideoSource
import model.SettingKind as Toggle
import app.settings.model.SettingsState
import java.io.File
import kotlinx.coroutines.flow.map

public class SettingsRepositoryImpl constructor(
  private val remoteDataSource: RemoteSettingsDataSource,
  private val localDataSource: SettingsDataStore,
  internal val consentDataSource: VideoSource,
  private val settingsMapper: SettingsMapper,
  private val preferences: AnalyticsSink,
  private val analytics: DispatcherProvider,
  private val scopeProvider: EventFlowProvider,
  private val settingsLocalMapper: StateMapper,
) : SettingsRepository {

  /**
   * Every observer of settings goes through this wrapper, so each emission from the store is
   * rebuilt into a Settings2 with defaults applied before anyone sees it.
   */
  private val settingsFlow: Flow<Settings2> =
    SettingsFlow(localDataSource.observeSettings())

  /**
   * Pairs each settings emission with the latest session event (via combineTwo), so the feature
   * flags can be overridden by the event that is currently active.
   */
  private val privacySettingsFlow: Flow<FeatureFlags> =
    PrivacySettingsFlow(settingsFlow.combineTwo(scopeProvider.getEventFlow()))

  /**
   * Starts false on every new instance and is not persisted. Only setHasDismissedDiscoverability
   * writes it, and nothing here sets it back to false.
   */
  private val hasDismissedDiscoverabilityState: MutableStateFlow<Boolean> =
    MutableStateFlow(false)

  private val hasDismissedDiscoverability: StateFlow<Boolean> =
    hasDismissedDiscoverabilityState.asStateFlow()

  override fun observeEvents(): Flow<Settings2> = settingsFlow

  /**
   * Reads the raw per-toggle flag straight from the local store, without going through the
   * Settings2 mapping.
   */
  override fun observeToggle(toggle: Toggle): Flow<Boolean> =
    localDataSource.observeDismissed(toggle = toggle)

  // Haptics are stored in the SWITCH row; the polling intervals come from the stored settings.
  override fun observeState(): Flow<SettingsState> =
    settingsFlow.combineTwo(localDataSource.observeDismissed(Toggle.SWITCH)).map { (settings, haptics) ->
      SettingsState(haptics, SettingsState.Polling(settings.polling.feedsFriendsMs, settings.polling.momentMs))
    }

  /**
   * Writes the same SWITCH row that observeState reads, so the change reaches observeState
   * subscribers through the store.
   */
  override suspend fun setHapticsEnabled(enabled: Boolean) {
    localDataSource.updateSettings(toggle = Toggle.SWITCH, enabled = enabled)
  }

  override suspend fun downloadPresentationVideo(): Result<ClientError, Unit> {
    // The map block receives the fetched remote settings. Every remote section may be absent, so
    // each field is carried over as nullable and the defaults are applied only later, when
    // SettingsFlow reads the record.
    return remoteDataSource.getSettings().map { remote ->

      val newSettings = LocalEvraroSettings(
        remote.mandatoryVersions?.android,
        remote.recommendedVersions?.android,
        remote.storage?.bucket,
        remote.polling.let {
          LocalEvraroSettings.Polling(
            it?.feedsFriends,
            it?.moment
          )
        },
        remote.featureFlags.let {
          LocalEvraroSettings.FeatureFlags(
            it?.dalviRexFeed,
            it?.musicProviderSpotify,
            it?.analytics,
            it?.darkfest,
            it?.loosefest,
            it?.simpleSession,
            it?.birthday,
            it?.instabug,
            it?.whistler,
            it?.veeOne,
            it?.alwaysOnTime
          )
        },
        remote.featureFlagsSettings.let {
          LocalEvraroSettings.FeatureFlagsSettings(
            whistler = LocalEvraroSettings.WhistlerSettings(
              friends = it?.whistler?.friends
            )
          )
        },
        remote.gdpr?.let {
          // A date that fails to parse is logged and stored as null, so one malformed value does
          // not abort the whole refresh.
          LocalEvraroSettings.Gdpr(
            updateDate = it.updateDate?.let { date ->
              try {
                LocalDate.parse(date)
              } catch (e: Throwable) {
                Logger.e(e)
                null
              }
            }
          )
        },
        remote.analytics?.let {

          // The analytics section is stored only when all three values are present. For example, a
          // batch with maxLength but no flushAfterMs leaves the whole section null.
          val maxLength = it.batch?.maxLength
          val flushAfterMs = it.batch?.flushAfterMs
          val postSustainLookTimeInMs = it.metrics?.postSustainLookTimeInMs
          if (maxLength != null && flushAfterMs != null && postSustainLookTimeInMs != null) {
            LocalAnalyticsSettings(
              batch = LocalBatchSettings(
                maxLength = maxLength,
                flushAfterMs = flushAfterMs
              ),
              metrics = LocalMetricsSettings(
                postSustainLookTimeInMs = postSustainLookTimeInMs
              )
            )
          } else {
            null
          }

        },
        remote.userConfiguredSettings?.let {
          // Visibility strings map to enum values, and any missing or unrecognised string falls
          // back to PRIVATE.
          LocalEvraRoSettingsUserConfigured(
            birthday = LocalAlreBex(
              visibility = when (it.birthday?.visibility) {
                "friends-of-friends" -> LocalAlreBexVisibility.FRIENDS_OF_FRIENDS
                "friends" -> LocalAlreBexVisibility.FRIENDS
                else -> LocalAlreBexVisibility.PRIVATE
              }
            )
          )
        }
      )
      // The record is persisted before the user properties are set, so store observers get the new
      // values even if the analytics step fails later.
      localDataSource.applyChange(newSettings)
      // Only three flags are reported, and a missing value is sent as false. The call is skipped
      // entirely when the remote has no featureFlags section.
      remote.featureFlags?.let {
        preferences.setUserProperties(
          buildMap {
            put("FeatureFlag_FoF", it.dalviRexFeed ?: false)
            put("FeatureFlag_Music", it.musicProviderSpotify ?: false)
            put("FeatureFlag_MultiPost", it.veeOne ?: false)
          }
        )
      }
      Logger.tag("SETTINGS")
      Logger.d("refresh settings $remote")
    }
  }

  /**
   * Exposes the in-memory discoverability flag read-only, so callers cannot write it directly.
   */
  override fun getSharedState(): StateFlow<Boolean> =
    hasDismissedDiscoverability

  override suspend fun setEnabled(enabled: Boolean) {
    localDataSource.setDismissed(enabled = enabled)
  }

  override fun getPreferences(): Flow<FeatureFlags> {
    return privacySettingsFlow
  }

  /**
   * Suspends until settingsFlow emits once and then uses that snapshot. The storage bucket is
   * never null there, because SettingsFlow falls back to the mapper's default.
   */
  override suspend fun getLanguage(): String =
    settingsFlow.first().let {
      it.storageBucket.withPrefix("gs://")
    }

  /**
   * Moves the work onto the IO dispatcher taken from the injected DispatcherProvider before
   * running the continuation.
   */
  override suspend fun sendRequest(): Result<ClientError, File> = withContext(analytics.io()) {
    DownloadPresentationVideoContinuation(this@SettingsRepositoryImpl).invokeSuspend()
  }

  override suspend fun setHasDismissedDiscoverability(
    toggle: Toggle,
    enabled: Boolean,
    dismissed: Boolean
  ) {
    localDataSource.updateSettings(
      toggle = toggle,
      enabled = enabled
    )
    // The toggle update always happens first. The in-memory flag is set to true only when the
    // dismissed argument is false.
    if (dismissed.not()) {
      hasDismissedDiscoverabilityState.value = true
    }
  }

  override suspend fun updateBirthdateVisibility(
    visibility: Visibility
  ): Result<ClientError, Unit> {
    // The enum-to-string mapping here uses the same strings that downloadPresentationVideo parses,
    // so a value written here reads back as the same visibility after the next refresh.
    val remote = RemoteAlreBex(
        visibility = when (visibility) {
          Visibility.PRIVATE -> "private"
          Visibility.FRIENDS -> "friends"
          Visibility.FRIENDS_OF_FRIENDS -> "friends-of-friends"
        }
    )
    return remoteDataSource.updateBirthdayVisibility(remote).map {
      // The local change happens only inside the map block that follows the remote update. The
      // store must already hold a record, otherwise the !! throws. The copy replaces the whole
      // userConfigured section, leaving the other fields unchanged.
      localDataSource.observeSettings().first()!!
            .let { settings ->
              settings.copy(
                  userConfigured = LocalEvraRoSettingsUserConfigured(
                      birthday = LocalAlreBex(
                          visibility = when (visibility) {
                            Visibility.FRIENDS -> LocalAlreBexVisibility.FRIENDS
                            Visibility.FRIENDS_OF_FRIENDS -> LocalAlreBexVisibility.FRIENDS_OF_FRIENDS
                            Visibility.PRIVATE -> LocalAlreBexVisibility.PRIVATE
                          }
                      )
                  )
              ).let {
                localDataSource.applyChange(it)
              }
            }
    }
  }

  /**
   * Acts as a lazy, cold wrapper: nothing is read from the source until collect is called, and
   * each collector starts its own collection of the combined flow.
   */
  private inner class PrivacySettingsFlow(
    private val source: Flow<Pair<Settings2, SessionType?>>
  ) : Flow<FeatureFlags> {

    override suspend fun collect(collector: FlowCollector<FeatureFlags>) {
      return source.collect(PrivacySettingsFlowCollector(collector))
    }

    private inner class PrivacySettingsFlowCollector(
      private val collector: FlowCollector<FeatureFlags>
    ) : FlowCollector<Pair<Settings2, SessionType?>> {
      /**
       * Example: if the stored darkfest flag is false and the current event is Darkfest, the
       * emitted flags have darkfest set to true. A null or other event passes the stored flags
       * through unchanged.
       */
      override suspend fun emit(value: Pair<Settings2, SessionType?>) {
        val settings: Settings2 = value.first
        val event: SessionType? = value.second

        // An active session event switches on its matching feature flag.
        val flags = when (event) {
          SessionType.Darkfest -> settings.featureFlags.copy(darkfest = true)
          SessionType.Loosefest -> settings.featureFlags.copy(loosefest = true)
          SessionType.SimpleSession -> settings.featureFlags.copy(simpleSession = true)
          else -> settings.featureFlags
        }
        collector.emit(value = flags)
      }
    }

  }

  /**
   * A cold flow that adapts the store's nullable record into Settings2, one output for each input,
   * with no buffering or deduplication.
   */
  private inner class SettingsFlow(
    private val source: Flow<LocalEvraroSettings?>
  ) : Flow<Settings2> {

    override suspend fun collect(collector: FlowCollector<Settings2>) {
      return source.collect(SettingsFlowCollector(collector))
    }

    private inner class SettingsFlowCollector(
      private val collector: FlowCollector<Settings2>
    ) : FlowCollector<LocalEvraroSettings?> {

      override suspend fun emit(data: LocalEvraroSettings?) {
        // A null record, as before any refresh has been saved, still yields a complete Settings2:
        // polling falls back to 5000 ms for feeds and 10000 ms for moments, every flag is false,
        // and the bucket comes from settingsLocalMapper.
        Settings2(
          androidMandatoryVersion = data?.androidMandatoryVersion,
          androidRecommendedVersion = data?.androidRecommendedVersion,
          storageBucket = data?.storageBucket
            .takeIf { it != null }?.toString() ?: settingsLocalMapper.defaultStorageBucket(),
          polling = Settings2.Polling(
            feedsFriendsMs = data?.polling?.feedsFriendsMs ?: 5000,
            momentMs = data?.polling?.momentMs ?: 10000
          ),
          featureFlags = FeatureFlags(
            dalviRexFeed = data?.featureFlags?.dalviRexFeed ?: false,
            music = data?.featureFlags?.music ?: false,
            analytics = data?.featureFlags?.analytics ?: false,
            darkfest = data?.featureFlags?.darkfest ?: false,
            loosefest = data?.featureFlags?.loosefest ?: false,
            simpleSession = data?.featureFlags?.simpleSession ?: false,
            birthday = data?.featureFlags?.birthday ?: false,
            instabug = data?.featureFlags?.instabug ?: false,
            whistler = data?.featureFlags?.whistler ?: false,
            v1 = data?.featureFlags?.v1 ?: false,
            alwaysOnTime = data?.featureFlags?.alwaysOnTime ?: false
          ),
          featureFlagsSettings = FeatureFlagsSettings(
            whistler = WhistlerSettings(
              friends = data?.featureFlagsSettings?.whistler?.friends
            )
          ),
          gdpr = Settings2.Gdpr(
            updateDate = data?.gdpr?.updateDate
          ),
          // Analytics settings are dropped only when the flag is explicitly off.
          analytics = if (data?.featureFlags?.analytics != false) {
            // If the analytics flag is missing, the check against false still passes. The section
            // is then kept when both batch and metrics are stored, and a missing part yields null.
            val batch = data?.analytics?.batch
            val metrics = data?.analytics?.metrics
            if (batch != null && metrics != null) {
              AnalyticsSettings(
                BatchSettings(batch.maxLength, batch.flushAfterMs),
                MetricsSettings(metrics.postSustainLookTimeInMs)
              )
            } else {
              null
            }
          } else {
            null
          },
          userConfiguredSettings = data?.userConfigured?.let {

            // Stored visibilities other than FRIENDS and FRIENDS_OF_FRIENDS map to PRIVATE. A
            // record with no userConfigured section uses UserConfiguredSettings.DEFAULT instead.
            UserConfiguredSettings(
              birthday = AlreBex(
                visibility = when (it.birthday.visibility) {
                  LocalAlreBexVisibility.FRIENDS -> Visibility.FRIENDS
                  LocalAlreBexVisibility.FRIENDS_OF_FRIENDS -> Visibility.FRIENDS_OF_FRIENDS
                  else -> Visibility.PRIVATE
                }
              )
            )
          } ?: UserConfiguredSettings.DEFAULT
        ).let {
          collector.emit(it)
        }
      }
    }
  }
}
