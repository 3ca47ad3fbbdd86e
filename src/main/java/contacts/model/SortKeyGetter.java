/*
 * Zero-argument function that returns the source's sort key string, read from the held
 * ContactSource each time invoke is called and never stored.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

/**
 * Returns the source's sort key.
 */
public final class SortKeyGetter extends Lambda<Object> implements Function0<Object> {
    public SortKeyGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        return this.source.getSortKey();
    }
}
