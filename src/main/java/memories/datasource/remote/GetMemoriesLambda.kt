/*
 * Fetches memories between two bounds by calling listMemories on the data source's API.
 */
package memories.datasource.remote

internal suspend fun getMemoriesLambda(dataSource: RemoteMemoriesDataSource, from : String, to : String) =
    dataSource.api.listMemories(from, to)
