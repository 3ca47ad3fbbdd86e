/*
 * Singleton event telling the collector to pop the back stack.
 */
package app.deeplink2

public object PopEvent : NavEvent
