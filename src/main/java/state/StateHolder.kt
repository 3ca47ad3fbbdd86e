/*
 * Wraps an EpochSource so it can be passed around as one holder.
 */
package state

import app.time.EpochSource

class StateHolder(val state: EpochSource)
