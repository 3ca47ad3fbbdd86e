/*
 * Holds an EpochSource in a single field that Java sees directly.
 */
package app.network.wrapper

import app.time.EpochSource

class ApiHolder(@JvmField val api: EpochSource)
