/*
 * Wraps a ScreenName so it can be passed around as `client`.
 */
package app.pager2

import analytics4.ScreenName

class ClientHolder(val client: ScreenName)
