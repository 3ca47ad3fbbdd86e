/*
 * Builds a ContactEntry from the cursor's current row, taking the id from column 0, the lookup key
 * and name from ContactsQueryHelper.ProjectionColumns, and a flag from column 2. The cursor must
 * point at a valid row before invoke is called.
 */
package app.social;

import android.database.Cursor;

import contacts.model.ContactEntry;
import contacts.model.ContactsQueryHelper;
import contacts.model.LookupKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FriendRowMapper2 extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final FriendRowMapper2 INSTANCE = new FriendRowMapper2();

    public FriendRowMapper2() {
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
        // A null display name is replaced with "", so the entry always carries a string.
        if (displayNameFrom == null) {
            displayNameFrom = "";
        }
        // The flag is true only when column 2 holds exactly 1; 0 or any other number yields false.
        if (cursor.getInt(2) == 1) {
            z = true;
        }
        return new ContactEntry(j, readLookupKey, z, displayNameFrom);
    }
}
