package contacts.model;

import android.content.ContentValues;

import java.util.ArrayList;

/**
 * Holds the values of a raw contact together with its data rows.
 */
public final class RawContactBuilder {
    public final ContentValues values;
    public final ArrayList dataRows;
    
    public RawContactBuilder(
            ContentValues values
    ) {
        
        this.values = values;
        // Data rows start empty. RawContactRowMapper appends one ContentValues for each data row.
        this.dataRows = new ArrayList();
    }
}
