/*
 * Holds one non-null error message for each of the three edited fields.
 */
package editprofile

data class EditMyProfileErrorViewState(
    val biographyErrorMessage: String,
    val fullNameErrorMessage: String,
    val locationErrorMessage: String
)
