/*
 * Wraps a single DataSource so it can be handed around as one value.
 */
package app.auth.datasource

import app.datasource.DataSource

class DataSourceHolder(val dataSource: DataSource)
