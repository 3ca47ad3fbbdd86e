/*
 * Writes one log event into a byte writer by first turning it into bytes through the given
 * serializer and internal logger. It returns false when no bytes come back.
 */
package app.batch.serialize

import app.batch.ElementSerializer
import app.event.LogEvent
import app.event.serialization.MappingSerializer
import app.func.Serializer
import app.sdk.ByteWriter
import app.sdk.InternalLogger
import app.sdk.Logger2
import com.google.android.gms.internal.firebase_auth_api.l7_2

internal class ElementWriter(serializer: MappingSerializer, internalLogger: Logger2) :
  ElementSerializer<LogEvent> {
  private val serializer: Serializer<LogEvent>
  private val internalLogger: InternalLogger

  init {
    this.serializer = serializer
    this.internalLogger = internalLogger
  }

  override fun write(writer: ByteWriter, element: LogEvent): Boolean {
    val bytes: ByteArray = l7_2.O(
      serializer, element, internalLogger
    )
      ?: return false
    // The lock on this instance keeps concurrent calls to write on the same instance from writing
    // at the same time.
    return synchronized(this) { writer.write(bytes) }
  }
}
