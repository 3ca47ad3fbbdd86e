/*
 * A plain Exception subclass that carries only a message, shaped like AppException.
 */
package app.exceptions

class AppStateException(msg: String) : Exception(msg)
