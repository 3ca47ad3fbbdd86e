/*
 * Lets callers store raw RUM data, read it back and take a RumContext snapshot.
 */
package app.rum

import app.rum.model.RumContext

interface RumDataProvider {
    fun setRumData(data: LinkedHashMap<String, Any?>)

    fun getRumData(): Map<String, Any?>

    fun getContext(): RumContext
}
