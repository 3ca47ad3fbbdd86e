/*
 * Zero-argument function that returns the source's int version boxed as an Integer, re-read from
 * the source whenever invoke is called.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

/**
 * Returns the source's version.
 */
public final class VersionGetter extends Lambda<Object> implements Function0<Object> {
    public VersionGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        return Integer.valueOf(this.source.getVersion());
    }
}
