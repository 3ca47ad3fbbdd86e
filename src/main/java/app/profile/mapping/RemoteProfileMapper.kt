/*
 * Converts a remote profile payload into the app's User model. mapProfile does the field-by-field
 * conversion, and mapProfileResult rewraps its failure as a ProfileFailure. Creation and deletion
 * timestamps go through one shared UTC SimpleDateFormat. Birthdates are parsed with
 * kotlinx-datetime. Realmojis are filtered down to known reaction types, so bad optional data
 * degrades to null or empty values rather than failing.
 */
package app.profile.mapping

import app.auth.result.ProfileFailure
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.DeviceId
import app.entities.ReactionType
import evraro.app.entities.User
import app.entities.UserBirthdate
import app.error.ClientError as GenericError
import app.myuser.body.RemoteMyProfile
import app.error.ErrorMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.datetime.Instant
import rum.sdk.Logger2
import timber.log.Timber
import kotlinx.datetime.toLocalDateTime

class RemoteProfileMapper(
    private val profileConfig: DeviceId,
    private val logger: Logger2,
    private val settings: ErrorMapper
) {

  /**
   * The pattern requires milliseconds, so a timestamp such as "...T10:00:00Z" without ".SSS" fails
   * to parse and parseOrNull turns it into null.
   */
  private val dateFormat =
      SimpleDateFormat(
          "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        // the trailing 'Z' marks the timestamps as UTC
        timeZone = TimeZone.getTimeZone("UTC")
      }

  /**
   * Success passes the User through untouched, and any GenericError is wrapped in
   * ProfileFailure.GenericFailure so callers handle one failure type.
   */
  fun mapProfileResult(profile: RemoteMyProfile): Result<ProfileFailure, User> {
    val result = mapProfile(profile)

    return when (result) {
      is Success -> Success(result.value)
      is Failure -> Failure(ProfileFailure.GenericFailure(result.error))
    }
  }

  fun mapProfile(profile: RemoteMyProfile): Result<GenericError, User> {
    // Compared with each device entry's deviceId just below.
    val current = profileConfig.value
    // This device's entry, else the device the user signed in on last (another device, which
    // logs this one out); null when devices is missing or empty.
    val currentDevice = profile.devices.orEmpty().firstOrNull { d -> d.deviceId == current } ?: profile.devices?.lastOrNull()
    // The return inside the region argument exits before User is built, so a missing region is the
    // only Failure this method can produce.
    return Success(
        User(
            uid = profile.id,
            userName = profile.newUsername ?: profile.username,
            updatingUserName =
              run {
                // With a pending rename, userName already shows the new name, and this object
                // keeps both the old and new names; otherwise it is null.
                if (profile.newUsername == null) {
                  null
                } else {
                  User.UpdatingUserName(
                    newUserName = profile.newUsername,
                    oldUserName = profile.username
                  )
                }
            },
            name = profile.fullname,
            creationAt =
                profile.createdAt?.let {
                  // An unparsable timestamp becomes null instead of failing the mapping, and .time
                  // yields epoch milliseconds.
                  date -> dateFormat.parseOrNull(date)?.time
                },
            accountDeleteScheduledAt =
                profile.accountDeleteScheduledAt?.let {
                  date -> dateFormat.parseOrNull(date)?.time
                },
            photoUrl = profile.profilePicture?.url,
            biography = profile.biography,
            location = profile.location,
            region = profile.region ?: return Failure(GenericError.Error("no region found in profile")),
            deviceId = currentDevice?.deviceId,
            realMojis = extractRealmojis(profile),
            settings = User.Settings(privacy = User.Settings.Privacy(false)),
            stats = User.Stats(numberOfPosts = profile.stats?.postTotal),
            canUpdateRegion = profile.canUpdateRegion,
            countryCode = profile.countryCode,
              canPost = profile.canPost ?: true,
              birthdate = parseBirthdate(profile.birthdate),
              isRealPeople = profile.isRealPeople
        ))
  }

  /**
   * Catches every Throwable, logs it at debug level and returns null, so malformed text never
   * propagates to callers.
   */
  private inline fun SimpleDateFormat.parseOrNull(date: String): Date? =
      try {
        parse(date)
      } catch (e: Throwable) {
        Timber.d(e)
        null
      }

    /**
     * A null birthdate gives NotSet. An ISO instant is converted to a date in the device's current
     * zone, so the calendar day can shift by zone. Any parse error is logged and also gives
     * NotSet.
     */
    private fun parseBirthdate(birthdate: String?): UserBirthdate {
        return try {
            birthdate?.let { birthdate ->
                UserBirthdate.Set(
                    Instant.parse(birthdate).toLocalDateTime(kotlinx.datetime.TimeZone.currentSystemDefault()).date
                )
            } ?: UserBirthdate.NotSet
        } catch (e: Throwable) {
            logger.log("RemoteMapper", "Error parsing birthdate", e)
            UserBirthdate.NotSet
        }
    }

  /**
   * Keeps only entries that have both a known emoji and a media url. A null list gives an empty
   * map.
   */
  private fun extractRealmojis(profile: RemoteMyProfile): Map<ReactionType, String> =
      profile.realmojis?.let { realmojis ->
        buildMap {
          realmojis.forEach {
            // Scans every enum value for each entry and skips emojis with no matching
            // ReactionType.
            val type = ReactionType.values().find { type -> type.emoji == it.emoji } ?: return@forEach
            val link = it.media?.url ?: return@forEach
            // When two entries share a type, the first one seen wins.
            putIfAbsent(type, link)
          }
        }
      } ?: emptyMap()
}
