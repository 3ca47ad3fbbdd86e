/*
 * Holds a cache object for contacts work in a single public final field, set once by the
 * constructor and never reassigned; callers reach the cache directly through that field.
 */
package contacts.model;

import android.content.ContentResolver;

import androidx.appcompat.widget.m_2;

import app.logging.ContactsLogger;
import app.permissions.ContactsPermissionChecker;
import app.settings.ContactsSettings;

public final class ContactsCacheFactory {
    public final m_2 cache;
    
    public ContactsCacheFactory(
        m_2 cache,
        ContentResolver contentResolver,
        ContactsSettings contactsSettings,
        ContactsLogger contactsLogger,
        ContactsPermissionChecker contactsPermissionChecker
    ) {
        // Only the first argument is kept
        this.cache = cache;
    }
}
