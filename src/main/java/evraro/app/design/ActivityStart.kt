/*
 * Starts an activity from any Context without letting a failure escape: on success it returns
 * Right(Unit), otherwise it logs the throwable, tries a short error toast, reports it through
 * LazySingleton's service and returns Left.
 */
package evraro.app.design

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.evraro.ft.R
import either.Either
import app.logging.Logger2 as Logger

fun Context.startActivitySafely(intent: Intent?): Either<Throwable, Unit> {
    return try {
        startActivity(intent)
        Either.Right(Unit)
    } catch (throwable: Throwable) {
        Logger.log(throwable)
        // Showing the toast may fail as well
        try {
            Toast.makeText(this, R.string.general_error_not_completed, Toast.LENGTH_SHORT).show()
        } catch (toastError: Throwable) {
            Logger.log(toastError)
        }

        LazySingleton().service.log(
            "startActivitySafety",
            throwable.message ?: "",
            throwable,
        )
        // The caller gets the original throwable to branch on.
        Either.Left(throwable)
    }
}
