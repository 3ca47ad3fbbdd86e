package loader

/**
 * Loads from memory; LoaderModule binds LoaderImpl to it.
 */
interface MemoryLoader
