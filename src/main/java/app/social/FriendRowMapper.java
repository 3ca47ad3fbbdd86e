/*
 * Turns the current row of a contacts cursor into a ContactEntry: a long id from column 0, a
 * lookup key and display name through ContactsQueryHelper.ProjectionColumns, and a flag from
 * column 2. The cursor must already be positioned on a row.
 */
package app.social;

import android.database.Cursor;

import contacts.model.ContactEntry;
import contacts.model.ContactsQueryHelper;
import contacts.model.LookupKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FriendRowMapper extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final FriendRowMapper INSTANCE = new FriendRowMapper();

    public FriendRowMapper() {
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
        // A missing display name becomes "", so ContactEntry never receives a null name.
        if (displayNameFrom == null) {
            displayNameFrom = "";
        }
        // Only an exact 1 in column 2 sets the flag; any other value leaves it false.
        if (cursor.getInt(2) == 1) {
            z = true;
        }
        return new ContactEntry(j, readLookupKey, z, displayNameFrom);
    }
}
