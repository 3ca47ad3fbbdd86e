/*
 * Zero-argument function that returns the source's int contact id boxed as an Integer, read from
 * the source at each invoke call.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

/**
 * Returns the source's contact id.
 */
public final class ContactIdGetter extends Lambda<Object> implements Function0<Object> {
    public ContactIdGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        return Integer.valueOf(this.source.getContactId());
    }
}
