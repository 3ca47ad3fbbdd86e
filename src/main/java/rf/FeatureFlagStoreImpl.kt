/*
 * Backs FeatureFlagStore with the generic context-based PreferencesDataStore and adds nothing to
 * it.
 */
package rf

import android.content.Context
import app.prefs.PreferencesDataStore

internal class FeatureFlagStoreImpl(
    context: Context
) : PreferencesDataStore<FeatureFlag>(context), FeatureFlagStore
