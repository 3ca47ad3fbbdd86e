/*
 * Called once per cursor row, this function folds a joined raw-contact and data result into
 * RawContactBuilder objects. A change in the raw contact id at column 14 opens a new builder,
 * which is appended to the caller's list, and each row with a non-null data id at column 26 adds
 * one ContentValues data row to the current builder. The last seen id and the current builder live
 * in caller-owned ref objects, so state carries across calls and rows must arrive grouped by raw
 * contact id. For ids 5, 5, 7 with data on every row, the list gets two builders holding two data
 * rows and one.
 */
package contacts.model;

import android.content.ContentValues;
import android.database.Cursor;

import app.core.Unit;
import app.functions.Function1;
import app.internal.Intrinsics;
import app.internal.Lambda;
import app.internal.LongRef;
import app.internal.ObjectRef;

import java.util.ArrayList;

/**
 * {@link Function1} instance to map rows of contacts data to a list of {@link RawContactBuilder} instance.
 */
public final class RawContactRowMapper extends Lambda implements Function1 {
    public RawContactRowMapper(LongRef longRef, ObjectRef objectRef, ContentValuesWriter contentValuesWriter, ArrayList arrayList) {
        super(1);
        this.lastRawContactId = longRef;
        this.currentRows = objectRef;
        this.valueWriter = contentValuesWriter;
        this.rawContacts = arrayList;
    }
    
    public final ContentValuesWriter valueWriter;
    public final ArrayList rawContacts;
    public final LongRef lastRawContactId;
    /**
     * Points at the builder that data rows are added to; it is replaced only when the raw contact
     * id changes.
     */
    public final ObjectRef<RawContactBuilder> currentRows;
    
    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        long j = cursor.getLong(14);
        long l2 = this.lastRawContactId.element;
        // A new raw contact starts whenever the raw contact id in column 14 changes
        if (l2 != j) {
            this.lastRawContactId.element = j;
            ContentValuesWriter contentValuesWriter = this.valueWriter;
            contentValuesWriter.getClass();
            ContentValues contentValues = new ContentValues();
            // Apart from _id, every value is keyed by ContactColumns.NAMES at its column index.
            // copyColumn skips null cells and throws IllegalStateException for any cell type it
            // has no case for, such as float.
            contentValues.put("_id", Long.valueOf(cursor.getLong(14)));
            ContentValuesWriter.copyColumn(cursor, contentValues, 15);
            ContentValuesWriter.copyColumn(cursor, contentValues, 16);
            ContentValuesWriter.copyColumn(cursor, contentValues, 17);
            ContentValuesWriter.copyColumn(cursor, contentValues, 18);
            ContentValuesWriter.copyColumn(cursor, contentValues, 19);
            ContentValuesWriter.copyColumn(cursor, contentValues, 20);
            ContentValuesWriter.copyColumn(cursor, contentValues, 21);
            ContentValuesWriter.copyColumn(cursor, contentValues, 22);
            ContentValuesWriter.copyColumn(cursor, contentValues, 23);
            ContentValuesWriter.copyColumn(cursor, contentValues, 24);
            ContentValuesWriter.copyColumn(cursor, contentValues, 25);
            // Columns 13 and 7 sit outside the 15 to 25 run, yet they are copied into the same raw
            // contact values.
            ContentValuesWriter.copyColumn(cursor, contentValues, 13);
            ContentValuesWriter.copyColumn(cursor, contentValues, 7);
            this.currentRows.element = new RawContactBuilder(contentValues);
            this.rawContacts.add(this.currentRows.element);
        }
        // Rows whose data id (column 26) is null carry no data row
        if (!cursor.isNull(26)) {
            ContentValuesWriter contentValuesWriter2 = this.valueWriter;
            contentValuesWriter2.getClass();
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("_id", Long.valueOf(cursor.getLong(26)));
            ContentValuesWriter.copyColumn(cursor, contentValues2, 27);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 28);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 29);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 30);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 31);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 32);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 33);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 34);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 35);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 36);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 37);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 38);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 39);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 40);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 41);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 42);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 43);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 44);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 45);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 46);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 47);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 48);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 49);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 50);
            // The data values take columns 27 to 50 plus 52 and 62; column 51 and columns 53 to 61
            // are left out.
            ContentValuesWriter.copyColumn(cursor, contentValues2, 52);
            ContentValuesWriter.copyColumn(cursor, contentValues2, 62);
            RawContactBuilder rawContactBuilder = this.currentRows.element;
            // Throws when no builder is current, as when the first row repeats the starting
            // lastRawContactId while the ref is still null.
            Intrinsics.checkNotNull(rawContactBuilder);
            rawContactBuilder.dataRows.add(contentValues2);
        }
        // The Unit result carries nothing; the mapper's output is the filled rawContacts list.
        return Unit.INSTANCE;
    }
}
