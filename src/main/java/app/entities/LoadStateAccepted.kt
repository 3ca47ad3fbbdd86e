package app.entities

/** The call form of [isLoaded]: whether the loaded term is accepted, null while none is loaded. */
@JvmName("isLoadedCall")
fun LoadState.isLoaded(): Boolean? = isLoaded
