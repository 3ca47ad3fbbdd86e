package evraro.app.design

import android.content.Context
import android.content.Intent
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success

/**
 * Starts the activity for intent; an intent no app can open (or may not be opened) gives a
 * Failure instead of a crash.
 */
fun startActivitySafely(context: Context, intent: Intent): Result<Throwable, Unit> = try {
    context.startActivity(intent)
    Success(Unit)
} catch (e: Exception) {
    Failure(e)
}
