package loader

/**
 * The one loader, on top of [repository]; LoaderModule binds it as MemoryLoader and Loader.
 */
class LoaderImpl(val repository: MemoryRepository) : MemoryLoader, Loader
