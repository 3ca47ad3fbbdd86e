package locale

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

class CountryResolver(val context: Context) {
    
    fun detectCountry(): String {
        // Network country first, device locale as fallback
        val telephonyManager = context.getSystemService(TelephonyManager::class.java)!!
        // Falls back to the default locale's country only when the network country is null.
        val country = telephonyManager.networkCountryIso ?: Locale.getDefault().country
        return country
    }
}
