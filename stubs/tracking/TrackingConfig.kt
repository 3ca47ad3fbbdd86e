// Stand-in for the product-analytics SDK's configuration (Amplitude's Configuration: API key and
// context), under the name the app imports it by.
package tracking

import android.content.Context

class TrackingConfig(val apiKey: String, val context: Context)
