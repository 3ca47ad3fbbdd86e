package app.mypost

/** Whether changing the post's audience must first be confirmed in a dialog. */
enum class DisplayDialog {
    YES,
    NO,
}
