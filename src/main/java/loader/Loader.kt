package loader

/**
 * What loads the app's content; LoaderModule binds LoaderImpl to it.
 */
interface Loader
