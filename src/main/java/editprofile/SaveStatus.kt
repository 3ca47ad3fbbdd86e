/*
 * Names four save states as plain enum constants with no attached data.
 */
package editprofile

enum class SaveStatus {
    Init,
    Loading,
    Saveable,
    Unmodified
}
