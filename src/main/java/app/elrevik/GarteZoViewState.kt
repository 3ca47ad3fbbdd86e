/*
 * Immutable display data: texts plus flags choosing which controls and icon appear.
 */
package app.elrevik

data class GarteZoViewState(
    val title: String,
    val text: String,
    val mailSupportBody: String,
    val showContinueButton: Boolean,
    val showBottomActions: Boolean,
    val showApprovedIcon: Boolean
)
