package editprofile

import app.validation.NameValidationResult

/**
 * Every field has a default, so EditMyProfileState() leaves all text fields null.
 */
data class EditMyProfileState(
    val fullName: String? = null,
    val fullNameChangeResult: NameValidationResult = NotCalled,
    val biography: String? = null,
    val location: String? = null,
    val photoUrl: String? = null
) {
    // The change result is shown by its name, not by its raw number.
    override fun toString(): String =
        "EditMyProfileState(fullName=$fullName, fullNameChangeResult=${fullNameChangeResult.name}, " +
            "biography=$biography, location=$location, photoUrl=$photoUrl)"

    companion object {
        /**
         * Default for fullNameChangeResult.
         */
        val NotCalled = NameValidationResult.VALID_NAME
    }
}
