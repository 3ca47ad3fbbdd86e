/*
 * Maps a User into the edit-profile view state. It attaches localized labels from StringProvider
 * to the username and, when requested, to the birthdate.
 */
package profile

import app.common.StringProvider
import editprofile.EditMyProfileUserViewState
import evraro.app.entities.User
import app.ui.model.UsernameViewModel as LabeledValue
import avatar.AvatarInfo
import com.evraro.ft.R
import timber.log.Timber
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class ProfileMapper(
    val resources: StringProvider
) {
    /**
     * The avatar is built from the user name and photo URL. When showBirthDate is false, birthDate
     * is null rather than an empty labelled value.
     */
    fun mapUserInfo(userInfo: User, showBirthDate: Boolean): EditMyProfileUserViewState {
        val username = resources.get(R.string.userprofile_username)
        return EditMyProfileUserViewState(
            userName = LabeledValue(userInfo.userName, username),
            avatar = AvatarInfo(userInfo.userName, userInfo.photoUrl),
            birthDate = if (showBirthDate) {
                val date = userInfo.birthdate.date
                // Reformats the ISO date in the locale's long date style
                val formattedDate = if (date != null) {
                    // Parsing with a fixed US locale keeps the numeric pattern independent of the
                    // device. The output, by contrast, uses the device's default long style, such
                    // as a spelled-out month, day and year in US English.
                    val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val longFormat = DateFormat.getDateInstance(DateFormat.LONG)
                    // A parse failure is logged and becomes null. The elvis then turns it into an
                    // empty string, so the label always receives text.
                    try {
                        longFormat.format(isoFormat.parse(date.toString()))
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    } ?: ""
                } else {
                    ""
                }
                val birthday = resources.get(R.string.userprofile_birthday)
                LabeledValue(formattedDate, birthday)
            } else null
        )
    }
}
