package app.contacts3

import android.content.ContentUris
import android.net.Uri
import android.provider.ContactsContract.Contacts
import android.telephony.PhoneNumberUtils
import app.entities.Contact
import com.google.i18n.phonenumbers.PhoneNumberUtil

class ContactConverter {

    private val phoneUtil = PhoneNumberUtil.getInstance()

    /**
     * Returns null when there are no phone numbers or when no number survives as a possible mobile
     * number.
     */
    fun toContactInfo(contact: DeviceContact, countryIso: String?, userPhoneNumber: String?): Contact? = with(contact) {
        // The name is blanked when it is missing or equals one of the phone numbers.
        val name = if (displayName == null || phoneNumbers.any { it == displayName })  "" else displayName
        val uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId)
        val photoUri = Uri.withAppendedPath(uri, Contacts.Photo.CONTENT_DIRECTORY).toString()
        if (phoneNumbers.isEmpty()) return null
        // Each value is formatted to E.164 with countryIso, the user's own number is dropped, and
        // duplicates are removed after formatting.
        val numbers = phoneNumbers.mapNotNull { phoneNumber ->
            PhoneNumberUtils.formatNumberToE164(
                phoneNumber,
                countryIso
            )
                ?.let { if (it == userPhoneNumber) null else it }
                ?.let { number ->
                    // keep only numbers that may be mobile
                    val num = phoneUtil.parse(number, countryIso)
                    number.takeIf {
                        val ntType = phoneUtil.getNumberType(num)
                        // FIXED_LINE_OR_MOBILE is kept because some regions cannot tell the two
                        // apart.
                        ntType == PhoneNumberUtil.PhoneNumberType.MOBILE || ntType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
                    }
                }
        }.distinct()
        return if (numbers.isEmpty()) null else Contact(
            name.orEmpty(),
            photoUri.orEmpty(),
            numbers
        )
    }
}
