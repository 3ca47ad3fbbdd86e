package app.proto

import androidx.datastore.preferences.protobuf.h1_2
import app.entities.Contact

/**
 * An object that converts a [Contact] with [h1_2.v].
 */
object ProtoConverter :
  (Contact) -> Any? { override fun invoke(contact: Contact): Any? = h1_2.v(contact) }
