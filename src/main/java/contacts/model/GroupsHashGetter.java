/*
 * Returns the boxed hashCode of the source's group list; by the List contract that hash depends on
 * each element's hash and on their order.
 */
package contacts.model;

import app.functions.Function0;
import app.internal.Lambda;

public final class GroupsHashGetter extends Lambda implements Function0 {
    public GroupsHashGetter(ContactSource contactSource) {
        super(0);
        this.source = contactSource;
    }
    
    public final ContactSource source;
    
    @Override
    public final Object invoke() {
        return Integer.valueOf(this.source.getGroups().hashCode());
    }
}
