/*
 * Resolves a named preferences file under the datastore folder of the app's internal files
 * directory.
 */
package app.datastores

import android.content.Context
import java.io.File

class DataStoreFileProvider(val context: Context, val name: String) : () -> File {

    override operator fun invoke(): File = File(
        context.applicationContext.filesDir, "datastore/" + name + ".preferences_pb"
    )
}
