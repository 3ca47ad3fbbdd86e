package workdatabase

import androidx.work.Logger

/**
 * Log tag made by adding the WorkManager log prefix to this short name.
 */
val TAG = Logger.tagWithPrefix("WrkDbPathHelper")

// Side files SQLite keeps next to a database file
val DATABASE_FILE_SUFFIXES = arrayOf("-journal", "-shm", "-wal")
