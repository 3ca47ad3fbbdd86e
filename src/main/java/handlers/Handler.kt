package handlers

/**
 * What the app registers as its event handler (app.di.modules5 binds NoOpHandler to it); it asks
 * nothing of an implementation.
 */
interface Handler
