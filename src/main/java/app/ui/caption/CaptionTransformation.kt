package app.ui.caption

import androidx.compose.ui.text.input.VisualTransformation

/**
 * How the caption field shows its text: as typed, each character in its place.
 */
class CaptionTransformation : VisualTransformation by VisualTransformation.None
