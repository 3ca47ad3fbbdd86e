/*
 * Lists three content modes, in declaration order.
 */
package app.settings5

enum class ContentMode { Music, BonusEvraRo, RealPeople }
