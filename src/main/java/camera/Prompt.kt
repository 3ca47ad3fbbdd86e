/*
 * Either a default prompt holding a random value or a birthday prompt naming a user.
 */
package camera

sealed interface Prompt {
    data class Default(val randomValue: Int) : Prompt
    data class Birthday(val userName: String) : Prompt
}
