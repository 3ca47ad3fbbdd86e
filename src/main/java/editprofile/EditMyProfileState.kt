package editprofile

import androidx.fragment.app.w0_2

/**
 * Every field has a default, so EditMyProfileState() leaves all text fields null.
 */
data class EditMyProfileState(
    val fullName: String? = null,
    val fullNameChangeResult: Int = NotCalled,
    val biography: String? = null,
    val location: String? = null,
    val photoUrl: String? = null
) {
    // The change result is shown by its name, not by its raw number.
    override fun toString(): String =
        "EditMyProfileState(fullName=$fullName, fullNameChangeResult=${w0_2.e(fullNameChangeResult)}, " +
            "biography=$biography, location=$location, photoUrl=$photoUrl)"

    companion object {
        /**
         * Default for fullNameChangeResult.
         */
        const val NotCalled = 4
    }
}
