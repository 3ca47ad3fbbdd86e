/*
 * Sealed upload states: NoUpload, a Partial case holding at most one uploaded path, or Skippable
 * holding both paths, so a when over them needs no else branch.
 */
package app.upload3

sealed interface UploadTarget {

    sealed interface Partial : UploadTarget {

        object Empty : Partial

        data class OnlyPrimary(val secondaryUploadedPath: String) : Partial

        data class OnlySecondary(val primaryUploadedPath: String) : Partial
    }

    object NoUpload : UploadTarget

    data class Skippable(
        val primaryUploadedPath: String,
        val secondaryUploadedPath: String
    ) : UploadTarget
}
