package bo

/** The decompiler's name for the app's image loader ([app.image.ImageLoader]). */
typealias e_2 = app.image.ImageLoader
