/*
 * Three visibility levels, encoded by constant name, so renaming a constant changes the encoded
 * data.
 */
package app.metrics2

enum class LocalAlreBexVisibility { PRIVATE, FRIENDS, FRIENDS_OF_FRIENDS }
