package locale

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

class CountryResolver(val context: Context) {
    
    fun detectCountry(): String {
        // Network country first, device locale as fallback
        val telephonyManager = context.getSystemService(TelephonyManager::class.java)!!
        // Falls back to the default locale's country when the network country is null or empty.
        val country = telephonyManager.networkCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
        return country
    }
}
