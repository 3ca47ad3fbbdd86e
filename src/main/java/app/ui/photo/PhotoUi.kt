package app.ui.photo

import app.entities.EvraRoImage
import app.ui.model.EvraRoImageUi

/** A post picture as the screens draw it. */
fun toPhotoUi(image: EvraRoImage): EvraRoImageUi = EvraRoImageUi(image.uri, image.height, image.width)
