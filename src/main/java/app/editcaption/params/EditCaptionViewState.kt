/*
 * Holds what the caption editing screen renders: two post images, optional placeholder text for
 * each, the upload state and the caption input.
 */
package app.editcaption.params

import app.mypost.MyPostViewState.UploadState
import app.ui.model.EvraRoImageUi as PostImageUi
import app.ui.model.TextInputState

public data class EditCaptionViewState(
    public val primaryImage: PostImageUi,
    public val secondaryImage: PostImageUi,
    public val primaryImagePlaceholder: String?,
    public val secondaryImagePlaceholder: String?,
    public val state: UploadState,
    public val caption: TextInputState
)
