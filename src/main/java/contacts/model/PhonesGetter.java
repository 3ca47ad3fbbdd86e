/*
 * Zero-argument function that returns the source's phone list as is, not wrapped in Labeled unlike
 * most ContactSource lists, read on each invoke.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

/**
 * Returns the source's phones.
 */
public final class PhonesGetter extends Lambda<Object> implements Function0<Object> {
    public PhonesGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        return this.source.getPhones();
    }
}
