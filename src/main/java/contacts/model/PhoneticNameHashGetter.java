/*
 * Returns the boxed String hash of the source's full phonetic name, not its given or middle parts;
 * a null name throws NullPointerException.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

public final class PhoneticNameHashGetter extends Lambda implements Function0 {
    public PhoneticNameHashGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        return Integer.valueOf(this.source.getPhoneticName().hashCode());
    }
}
