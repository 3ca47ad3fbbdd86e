/*
 * Lists the permission rationales, and RationaleContent maps each constant to its dialog texts.
 */
package app.permission.rationale

enum class RationaleType {
    Storage_DownloadFile, Camera, Camera_Location, Contact_Jalvitix
}
