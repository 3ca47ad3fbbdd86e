/*
 * Room migration from schema 11 to 12 that adds a non-null integer out_of_quota_policy column,
 * giving existing rows 0.
 */
package workdatabase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object WorkDatabaseMigration11To12 : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` " +
                "INTEGER NOT NULL DEFAULT 0")
        }
}
