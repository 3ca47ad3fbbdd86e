/*
 * Builds the body of a customer-care email: the localized help text, blank lines and a "--"
 * separator, then one diagnostics block with the app version name, device build details and the
 * current user's uid.
 */
package app.care.email

import android.os.Build
import app.common.StringProvider
import app.data.myuser.MyUserRepository
import com.evraro.ft.R
import deviceinfo.AppInfoProvider
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class CustomerCareEmailUseCase(
    private val resourceProvider: StringProvider,
    private val appConfigProvider: AppInfoProvider,
    private val userRepository: MyUserRepository,
) {
    suspend fun getContent(): String {
        return StringBuilder()
            .append(resourceProvider.get(R.string.help_mailContent))
            .append("\n\n\n\n\n\n--\n")
            .append(getSmartphoneInfos())
            .toString()
    }

    private suspend fun getSmartphoneInfos(): String {
        val appVersion = appConfigProvider.getVersionInfo().name
        val deviceInfo = "${Build.DEVICE} ${Build.MODEL} Android ${Build.VERSION.SDK_INT}"
        // Waits for the first non-null user; if observeUser never emits one, getContent never
        // returns.
        val userId = userRepository.observeUser().filterNotNull().first().uid
        // %1s is a plain %s with minimum width 1, not a positional index, so the arguments fill in
        // order, e.g. "Device information: X - Y\n ID: Z".
        return String.format(
            "Device information: %1s - %2s\n ID: %3s\n\n",
            appVersion,
            deviceInfo,
            userId
        )
    }
}
