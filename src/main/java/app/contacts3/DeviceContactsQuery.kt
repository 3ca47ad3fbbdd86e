/*
 * Folds the rows of the phone-number table, one row per number, into one DeviceContact per contact
 * id. A name map fixes the order and a number map collects each contact's numbers.
 */
package app.contacts3

import android.content.ContentResolver
import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * Reads the phone numbers of the address book (ContactsContract) and groups them by contact, in
 * display-name order.
 */
class DeviceContactsQuery(private val contentResolver: ContentResolver) {

    fun find(): List<DeviceContact> {
        // Insertion order follows the cursor's sort by name, and the result keeps it.
        val names = LinkedHashMap<Long, String?>()
        val numbers = HashMap<Long, MutableList<String>>()
        contentResolver.query(
            Phone.CONTENT_URI,
            arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER),
            null,
            null,
            "${Phone.DISPLAY_NAME} ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                if (id !in names) names[id] = cursor.getString(1)
                // A null number is skipped, but the contact is still listed, with an empty list if
                // it has no numbers.
                cursor.getString(2)?.let { numbers.getOrPut(id) { mutableListOf() }.add(it) }
            }
        }
        return names.map { (id, name) -> DeviceContact(id, name, numbers[id].orEmpty()) }
    }
}
