/*
 * Zero-argument function that hands back the source's StructuredName as an Object, read from the
 * held source on every invoke.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

public final class StructuredNameGetter extends Lambda<Object> implements Function0<Object> {
    public StructuredNameGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        return this.source.getStructuredName();
    }
}
