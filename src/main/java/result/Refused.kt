/*
 * Singleton terminal fetch failure, matched by type like Aborted.
 */
package result

object Refused : FetchResult.Failure.Terminal
