/*
 * Returns Integer.hashCode of the source's version, which equals the version itself, so version 3
 * yields Integer 3, the same as VersionGetter.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

public final class VersionHashGetter extends Lambda implements Function0 {
    public VersionHashGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        return Integer.valueOf(Integer.hashCode(this.source.getVersion()));
    }
}
