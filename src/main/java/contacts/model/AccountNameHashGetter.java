/*
 * Zero-argument function that returns the boxed String hash of the source's account name, the
 * hashed counterpart of AccountNameGetter.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

public final class AccountNameHashGetter extends Lambda implements Function0 {
    public AccountNameHashGetter(ContactSource contactSource) {
        super(0);
        source = contactSource;
    }
    
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        // A null account name makes hashCode throw NullPointerException.
        return Integer.valueOf(this.source.getAccountName().hashCode());
    }
}
