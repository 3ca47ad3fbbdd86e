/*
 * Declares a sealed interface together with a singleton implementation, DefaultImpl.
 */
package app.defaults

sealed interface Defaults {

    object DefaultImpl : Defaults
}
