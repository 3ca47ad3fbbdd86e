package app.network

/**
 * What authorizes the app's calls to its server.
 */
interface AuthorizationProvider
