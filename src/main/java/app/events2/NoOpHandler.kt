/*
 * Handler implementation whose class body declares no members.
 */
package app.events2

import handlers.Handler

class NoOpHandler : Handler
