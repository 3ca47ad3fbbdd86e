/*
 * Analytics events for profile and user-name editing, as a sealed hierarchy that each fixes its
 * event name and parameters.
 */
package app.edit

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam

sealed class UserAction(
    final override val name: String,
    final override val params: List<AnalyticsParam>
) : AnalyticsEvent {

    /**
     * Lets events without data pass only a name, with an empty parameter list.
     */
    constructor(name: String): this(name = name, params = listOf());

    object ChangeName : UserAction(name = "changeName")

    sealed class UserNameAction(
        name: String, params: List<AnalyticsParam>
    ) : UserAction(name = name, params = params) {
         /**
          * The new user name is sent as the "userName" parameter.
          */
         data class ChangeUserName(
            val newUserName: String
        ) : UserNameAction(
            name = "changeUserName",
            params = listOf(AnalyticsParam("userName", newUserName))
        )

        object ViewEditUserName : UserNameAction(
            name = "Viewed Edit UserName",
            params = listOf()
        )
    }

    object ViewEditProfile : UserAction(name = "Viewed Edit Profile")
}
