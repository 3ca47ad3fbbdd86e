package app.viewmodel3

import app.geometry.PackedOffset
import app.geometry.PackedSize
import com.google.android.gms.internal.firebase_auth_api.packInts

/** Maps a size to the offset at its width on the x axis. */
private val PackedToOffsetLambda: (PackedSize) -> PackedOffset = { packedValue ->
  PackedOffset(packInts((packedValue.packedValue shr 32).toInt(), 0))
}
