/*
 * Zero-argument function that returns the source's email list, typed as labeled ContactRelation
 * values and fetched on each invoke.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

public final class EmailsGetter extends Lambda<Object> implements Function0<Object> {
    public EmailsGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    public final ContactSource source;
    @Override
    public final Object invoke() {
        return this.source.getEmails();
    }
}
