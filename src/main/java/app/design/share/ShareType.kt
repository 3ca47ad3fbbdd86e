/*
 * Lists the share destinations: the photos app, apps identified by Android package name, and
 * name-only targets such as mail and unknown. Each type supplies analyticsName, which is the label
 * for package targets, the name for name-only targets, and a fixed string for the photos app.
 */
package app.design.share

sealed interface ShareType {
    val analyticsName: String

    object PhotosApp : ShareType {
        override val analyticsName = "photosApp"
    }

    sealed class PackageShare(val packageName: String, val label: String) :
        ShareType {
        override val analyticsName: String = label

        object Snapchat : PackageShare("com.snapchat.android", "Snapchat")

        object WhatsApp : PackageShare("com.whatsapp", "Whatsapp")

        object Instagram : PackageShare("com.instagram.android", "Instagram")

        object Twitter : PackageShare("com.twitter.android", "Twitter")
    }

    sealed class NameShare(val name: String) : ShareType {
        override val analyticsName: String = name

        object Mail : NameShare("Mail")

        object Unknown : NameShare("unknown")
    }
}
