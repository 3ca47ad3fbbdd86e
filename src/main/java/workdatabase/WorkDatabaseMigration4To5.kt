/*
 * Room migration from 4 to 5 that adds two non-null integer content-trigger delay columns to
 * workspec, both set to -1 on existing rows.
 */
package workdatabase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object WorkDatabaseMigration4To5 : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay`" +
                " INTEGER NOT NULL DEFAULT -1")
            db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay`" +
                " INTEGER NOT NULL DEFAULT -1")
        }
}
