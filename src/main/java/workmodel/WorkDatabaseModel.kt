package workmodel

import androidx.work.impl.WorkDatabase

/** WorkManager's own database, under the name the workdatabase helpers use. */
typealias WorkDatabaseModel = WorkDatabase
