package app.phone

/**
 * The code was accepted and the user is signed in.
 */
object Verified
