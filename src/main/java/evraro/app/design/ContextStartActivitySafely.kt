package evraro.app.design

import android.content.Context
import android.content.Intent
import app.common.util.Result

/**
 * The same as startActivitySafely(context, intent), called on the context.
 */
fun Context.startActivitySafely(intent: Intent): Result<Throwable, Unit> = startActivitySafely(this, intent)
