/*
 * Reads the cursor's current row into a ContactEntry: a long id from column 0, a lookup key and
 * display name via ContactsQueryHelper.ProjectionColumns, and a boolean from column 2. The caller
 * must move the cursor onto a row first.
 */
package app.social;

import android.database.Cursor;

import contacts.model.ContactEntry;
import contacts.model.ContactsQueryHelper;
import contacts.model.LookupKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FriendRowMapper3 extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final FriendRowMapper3 INSTANCE = new FriendRowMapper3();

    public FriendRowMapper3() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        long j = cursor.getLong(0);
        LookupKey readLookupKey = ContactsQueryHelper.ProjectionColumns.readLookupKey(cursor);
        String displayNameFrom = ContactsQueryHelper.ProjectionColumns.getDisplayNameFrom(cursor);
        boolean z = false;
        // A null name falls back to "", keeping ContactEntry's name non-null.
        if (displayNameFrom == null) {
            displayNameFrom = "";
        }
        // Column 2 must equal exactly 1 for the flag to be true; every other value gives false.
        if (cursor.getInt(2) == 1) {
            z = true;
        }
        return new ContactEntry(j, readLookupKey, z, displayNameFrom);
    }
}
