/*
 * Supplies the contacts query layout: column projections and sort-key columns chosen by a display
 * name style, plus readers for the display name and lookup key of a result row. Style 1 maps to
 * the primary columns and style 2 to the alternate ones. The helper holds the resolver,
 * environment, resources, column source and value writer, plus a Lazy created from a
 * QueryColumnsLoader given this helper.
 */
package contacts.model;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.database.Cursor;

import app.callback.IntEnums;
import app.contacts2.ContactsColumnSource;
import app.contacts2.ContactsColumnSourceImpl;
import app.core.Lazy;
import app.errors.UnknownDisplayNameStyleException;
import app.internal.Intrinsics;
import app.lazy.LazyFactory;
import com.google.android.gms.internal.firebase_auth_api.nc_2;

public final class ContactsQueryHelper {
    public final ContentResolver contentResolver;
    public final ContactsEnvironment environment;
    public final Resources resources;
    public final ContactsColumnSource accountTypes;
    public final Lazy queryColumns;
    public final ContentValuesWriter valueWriter;
    
    public static final class ProjectionColumns {
        /**
         * Both projections keep the same order (id, name, starred, lookup), so index 3 is the
         * lookup key in either, and readLookupKey relies on that.
         */
        public static final String[] PROJECTION_PRIMARY = new String[]{
        "_id",
        "display_name",
        "starred",
        "lookup"
        };
        public static final String[] PROJECTION_ALTERNATE = new String[]{
        "_id",
        "display_name_alt",
        "starred",
        "lookup"
        };
        public static final class DisplayNameStyleIndex {
            public static final int[] indexes;

            static {
                // Slots 0 and 1 route styles 1 and 2 to switch cases 1 and 2; any slot left unset
                // stays 0 and reaches the default branch.
                int[] is = new int[IntEnums.values(2).length];
                is[0] = 1;
                is[1] = 2;
                indexes = is;
            }
        }

        public static String[] getProjection(
            int displayNameStyle
        ) {
            String[] projection;
            nc_2.g(displayNameStyle, "displayNameStyle");
            // Styles are 1-based, so style 1 reads indexes[0], which is 1, and picks the primary
            // projection. Style 0 would index -1 and throw ArrayIndexOutOfBoundsException before
            // the switch.
            switch (DisplayNameStyleIndex.indexes[displayNameStyle -1]) {
                case 1:
                    projection = PROJECTION_PRIMARY;
                break;    
                case 2:
                    projection = PROJECTION_ALTERNATE;
                break;
                default:
                    throw new UnknownDisplayNameStyleException();
                
            }
            
            return projection;
        }
        public static String getSortKeyColumn(
            int displayNameStyle
        ) {
            String columns;
            nc_2.g(displayNameStyle, "displayNameStyle");
            switch (DisplayNameStyleIndex.indexes[displayNameStyle -1]) {
                case 1:
                    columns = "sort_key";
                break;
                case 2:
                    columns = "sort_key_alt";
                break;
                default:
                    throw new UnknownDisplayNameStyleException();
            }
            
            return columns;
        }   
        
        public static String getDisplayNameFrom(Cursor cursor) {
            Intrinsics.checkNotNullParameter(cursor, "cursor");
            // Tries the primary name column first and falls back to the alternate one, matching
            // whichever projection built the cursor.
            int i = cursor.getColumnIndex("display_name");
            if (i == -1) {
                i = cursor.getColumnIndex("display_name_alt");
            }
            
            return cursor.getString(i);
        }
        
        public static LookupKey readLookupKey(Cursor cursor) {
            Intrinsics.checkNotNullParameter(cursor, "it");
            String string_ = cursor.getString(3);
            // A null lookup column yields null rather than a LookupKey.
            return string_ != null ? new LookupKey(string_) : null;
        }
    }
    
    
    public ContactsQueryHelper(
        ContentResolver resolver,
        Resources resources,
        ContactsColumnSourceImpl contactsColumnSource,
        ContentValuesWriter contentValuesWriter, 
        ContactsEnvironment contactsEnvironment
    ) {
        contentResolver = resolver;
        this.resources = resources;
        accountTypes = contactsColumnSource;
        valueWriter = contentValuesWriter;
        environment = contactsEnvironment;
        // Assigned last, after every other field, so the loader receives a helper whose fields are
        // already set.
        queryColumns = LazyFactory.create(new QueryColumnsLoader(this));
        
    }
}
