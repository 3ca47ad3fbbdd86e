package app.social;

import android.database.Cursor;

import contacts.model.ContactEntry;
import contacts.model.ContactsQueryHelper;
import contacts.model.LookupKey;

import vm0.k_2;
import vm0.l_2;

public final class FriendRowMapper extends l_2 implements um0.l_2 {
    public static final FriendRowMapper INSTANCE = new FriendRowMapper();

    public FriendRowMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // Column 0 is read as the id. The flag is true only when column 2 holds exactly 1. A null
        // display name becomes "", so ContactEntry never receives null.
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
