/*
 * The three audience levels an AlreBex can take. Declaration order gives PRIVATE ordinal 0.
 */
package app.settings2

enum class Visibility { PRIVATE, FRIENDS, FRIENDS_OF_FRIENDS }
