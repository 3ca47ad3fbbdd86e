// Stand-in for the crash-reporting SDK (Crashlytics), which cannot be had: it keeps the keys that
// describe the user in memory; clearCrashReporter() drops them, as the app does on logout.
package crash

class CrashReporter {
    val keys = mutableMapOf<String, String>()

    fun clearCrashReporter() {
        keys.clear()
    }
}
