/*
 * Holds a work database model as a plain public JVM field.
 */
package workdatabase

import workmodel.WorkDatabaseModel

class WorkDatabaseHolder(
    @JvmField val workDatabase: WorkDatabaseModel,
)
