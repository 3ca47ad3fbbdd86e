/*
 * Supplies the device's Android release string as a function value, through one shared instance.
 */
package app.network3

import android.os.Build

class OsVersionProvider : () -> String {

  companion object {
    private val instance: OsVersionProvider = OsVersionProvider()

    fun instance(): OsVersionProvider = instance
  }

  override fun invoke(): String = Build.VERSION.RELEASE
}
