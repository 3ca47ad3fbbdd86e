/*
 * Writes every message to logcat at error level through Log.e, ignoring attributes, and ignores
 * all user-detail calls.
 */
package rum.sdk

import android.util.Log

class LogcatLogger : Logger2 {
    override fun setUserId(value: String) {
    }

    override fun setUserInfo(value: Long?, userId: String, name: String, region: String) {
    }

    override fun log(tag: String?, text: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        Log.e(tag, text, throwable)
    }
}
