/*
 * Room migration from 7 to 8 that indexes workspec on period_start_time. IF NOT EXISTS lets it run
 * again without error.
 */
package workdatabase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object WorkDatabaseMigration7To8 : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ",
            )
        }
}
