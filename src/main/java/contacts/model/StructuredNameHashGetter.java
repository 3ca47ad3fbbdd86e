/*
 * Returns the boxed hash of the source's StructuredName. When getStructuredName returns null it
 * returns null instead of a number, so callers must handle a null result.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

public final class StructuredNameHashGetter extends Lambda implements Function0 {
    public StructuredNameHashGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;        
    }
    public final ContactSource source;
    @Override
    public final Object invoke() {
        StructuredName structuredName = this.source.getStructuredName();
        if(structuredName != null) return Integer.valueOf(structuredName.hashCode());
        return null;
    }
}
