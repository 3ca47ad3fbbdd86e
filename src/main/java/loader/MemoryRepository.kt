package loader

import android.content.Context

/**
 * The in-memory store LoaderImpl loads from, built from the application context.
 */
class MemoryRepository(val context: Context)
