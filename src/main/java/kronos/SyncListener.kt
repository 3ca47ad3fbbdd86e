/*
 * Callbacks for a sync's success, its failure with a server response, or an error with an optional
 * exception.
 */
package kronos

public interface SyncListener {
    public fun onSuccess()
    public fun onFailure(serverResponse: String)
    public fun onError(serverResponse: String, exception: Throwable?)
}
