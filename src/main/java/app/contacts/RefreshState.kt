/*
 * Lets a state report whether a refresh is in progress.
 */
package app.contacts

interface RefreshState {
    val isRefreshing: Boolean
}
