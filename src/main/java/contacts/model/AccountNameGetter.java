/*
 * Wraps a ContactSource so that calling invoke returns its account name. The name is fetched from
 * the held source on every call rather than stored.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

/**
 * Returns the source's account name.
 */
public final class AccountNameGetter extends Lambda<Object> implements Function0<Object> {
    public AccountNameGetter(ContactSource contactSource) {
        super(0);
        source = contactSource;
    }
    
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        return this.source.getAccountName();
    }
}
