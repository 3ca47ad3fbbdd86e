/*
 * Exposes three Retrofit instances under the names io, default and main.
 */
package app.network2

import retrofit2.Retrofit as a0_2

interface DispatcherHolder {
    val io: a0_2
    val default: a0_2
    val main: a0_2
}
