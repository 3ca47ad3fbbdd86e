/*
 * A preference store whose keys are limited to FeatureFlag values.
 */
package rf

import app.prefs.PreferenceStore

interface FeatureFlagStore : PreferenceStore<FeatureFlag>
