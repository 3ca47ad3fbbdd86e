/*
 * Room migration from 12 to 13 that replaces nulls in two workspec columns: required_network_type
 * becomes 0 and content_uri_triggers becomes the x'' blob literal.
 */
package workdatabase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object WorkDatabaseMigration12To13 : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL "
            )
            db.execSQL(
                "UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers" +
                    " is NULL"
            )
        }
}
