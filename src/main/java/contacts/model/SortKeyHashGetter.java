/*
 * Returns the boxed String hash of the source's sort key, the hashed twin of SortKeyGetter; a null
 * sort key throws NullPointerException.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

public final class SortKeyHashGetter extends Lambda implements Function0 {
    public SortKeyHashGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        return Integer.valueOf(this.source.getSortKey().hashCode());
    }
}
