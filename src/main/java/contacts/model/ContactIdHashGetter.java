/*
 * Returns Integer.hashCode of the source's contact id. That hash of an int is the value itself, so
 * id 42 yields 42, autoboxed to Integer.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

public final class ContactIdHashGetter extends Lambda implements Function0 {
    public ContactIdHashGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    public final ContactSource source;
    @Override
    public final Object invoke() {
        return Integer.hashCode(this.source.getContactId());
    }
}
