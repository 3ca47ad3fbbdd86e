/*
 * Builds the app's deep-link templates from a scheme string returned by the phone token source and
 * a link host read from string resources. Placeholders sit in braces so routes can be matched
 * against them, while reactionRoute builds a concrete reactions path. Properties initialize in
 * declaration order, so scheme is set before every template that interpolates it.
 */
package app.deeplink2

import android.content.Context
import app.navigation.routes.ReactionsNavigation
import app.navigation.routes.TimelineFirstTabRoute
import app.phone.api.PhoneTokenSource
import com.evraro.ft.R

public class DeepLinkConfig(
    phoneTokenSource: PhoneTokenSource,
    context: Context,
) {
    public val scheme: String = phoneTokenSource.getToken()
    public val cameraRoute: String = "$scheme://camera"
    public val openFromFirstNotifParam: String = "openFromFirstNotif"
    public val cameraRouteWithParam: String = "$cameraRoute?$openFromFirstNotifParam={$openFromFirstNotifParam}"
    public val relationshipRoute: String = "$scheme://relationship/{to}"
    public val timelineRoute: String = "$scheme://timeline?tab={tab}"
    public val fofRoute: String = "$scheme://fof"
    public val customerCareRoute: String = "customercare/"
    public val reactionsTemplate: String = "$scheme://reactions/{postId}/{to}"
    public val httpUsernameLink: String
    public val httpsUsernameLink: String

    /**
     * The web links need a Context string, so they are set here, after the scheme templates above
     * and before profileRoute.
     */
    init {
        val urlScope = context.getString(R.string.deeplink_url_scheme)
        httpUsernameLink = "http://$urlScope/{username}"
        httpsUsernameLink = "https://$urlScope/{username}"
    }

    public val profileRoute: String = "$scheme://profile/{username}"
    public val memoriesRoute: String = "$scheme://memories"
    public val memoriesTabRoute: String = "$memoriesRoute/{tab}"
    public val editBirthdayVisibilityRoute: String = "$scheme://edit-birthday-visibility"
    public val editBirthdayRoute: String = "$scheme://edit-birthday"
    /** A late post's notification opens the first timeline tab, as its in-app banner does. */
    public val lateDeepLink: String = "$scheme://${TimelineFirstTabRoute.path}"

    public fun reactionRoute(postId: String): String {
        val destination = ReactionsNavigation.ReactionsDestination.RealMojis
        return "$scheme://reactions/$postId/$destination"
    }
}
