package app.image2

/** Colours the processor lays over images; AddOverlay builds its paint from the operation itself. */
class ColorOverlay
