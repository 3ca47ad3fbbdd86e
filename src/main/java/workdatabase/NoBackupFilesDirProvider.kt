/*
 * Returns the context's directory that Android excludes from automatic backups.
 */
package workdatabase

import android.content.Context
import java.io.File

object NoBackupFilesDirProvider {
    fun getNoBackupFilesDir(context: Context): File = context.noBackupFilesDir
}
