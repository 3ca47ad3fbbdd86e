package screens

/**
 * How an in-app message is laid out, named in the campaign's "screen" data by [key]. The app lays
 * every message out as a bottom sheet.
 */
enum class MessageScreenStyle(val key: String) {
    BottomSheet("bottom_sheet"),
}
