package contacts.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

/**
 * Helper to write {@link ContentValues}
 */
public final class ContentValuesWriter {
    public final ContentResolver resolver;
    public ContentValuesWriter(
        ContentResolver resolver
    ) {
        this.resolver = resolver;
    }
    
    /**
     * Copies a column between a cursor and {@link ContentValues}; null values are skipped
     *  
     * @param cursor     the source {@link Cursor}
     * @param values     {@link ContentValues} to which the column value will copy
     * @param columnIndex  the column index to be copied.
     */
    public static void copyColumn(
        Cursor cursor, 
        ContentValues values, 
        int columnIndex
    ) {
        byte[] blob;
        // Type codes are Cursor's: 0 null, 1 integer, 3 string, 4 blob. Float columns, code 2,
        // fall to the default branch and throw.
        switch(cursor.getType(columnIndex)){
            case 1:
                // columnIndex also indexes ContactColumns.NAMES, so the cursor's projection must
                // list its columns in that array's order.
                values.put(ContactColumns.NAMES[columnIndex],
                Long.valueOf(cursor.getLong(columnIndex)));
            break;
            case 0:
            break;
            case 4:
                blob = cursor.getBlob(columnIndex);
                values.put(ContactColumns.NAMES[columnIndex], blob);
            break;
            case 3:
                values.put(ContactColumns.NAMES[columnIndex], cursor.getString(columnIndex));
            break;
            default:
                throw new IllegalStateException(
                  "Invalid or unhandled data type");
        }
    }
}
