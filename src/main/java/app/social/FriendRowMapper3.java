package app.social;

import android.database.Cursor;

import contacts.model.ContactEntry;
import contacts.model.ContactsQueryHelper;
import contacts.model.LookupKey;

import vm0.k_2;
import vm0.l_2;

public final class FriendRowMapper3 extends l_2 implements um0.l_2 {
    public static final FriendRowMapper3 INSTANCE = new FriendRowMapper3();

    public FriendRowMapper3() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The id comes from column 0. The flag is set only when column 2 equals 1, and a null
        // display name is stored as "" in ContactEntry.
        Cursor cursor = (Cursor) obj;
        k_2.f(cursor, "it");
        long j = cursor.getLong(0);
        LookupKey readLookupKey = ContactsQueryHelper.ProjectionColumns.readLookupKey(cursor);
        String displayNameFrom = ContactsQueryHelper.ProjectionColumns.getDisplayNameFrom(cursor);
        boolean z = false;
        if (displayNameFrom == null) {
            displayNameFrom = "";
        }
        if (cursor.getInt(2) == 1) {
            z = true;
        }
        return new ContactEntry(j, readLookupKey, z, displayNameFrom);
    }
}
