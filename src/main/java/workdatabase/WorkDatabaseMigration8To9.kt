/*
 * Room migration from 8 to 9 that adds a non-null integer run_in_foreground column to workspec,
 * setting existing rows to 0.
 */
package workdatabase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object WorkDatabaseMigration8To9 : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` " +
                "INTEGER NOT NULL DEFAULT 0")
        }
}
