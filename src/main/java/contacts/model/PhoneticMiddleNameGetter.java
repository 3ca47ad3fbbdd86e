/*
 * Zero-argument function that returns the source's phonetic middle name, looked up on the held
 * source each time invoke runs rather than cached.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

public final class PhoneticMiddleNameGetter extends Lambda<Object> implements Function0<Object> {
    public PhoneticMiddleNameGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    public final ContactSource source;
    @Override
    public final Object invoke() {
        return this.source.getPhoneticMiddleName();
    }
}
