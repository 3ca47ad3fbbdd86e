/*
 * Returns the boxed hashCode of the source's phone list, so reordering the same phones changes the
 * result, per the List hashCode contract.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

public final class PhonesHashGetter extends Lambda implements Function0 {
    public PhonesHashGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        return Integer.valueOf(this.source.getPhones().hashCode());
    }
}
