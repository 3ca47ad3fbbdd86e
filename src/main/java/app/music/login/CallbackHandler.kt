/*
 * Contract for anything that takes a redirect Uri and acts on it.
 */
package app.music.login

import android.net.Uri

interface CallbackHandler {

    fun handleCallback(uri: Uri)
}
