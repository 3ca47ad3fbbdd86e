/*
 * Value object around a single relation name, with equality and hashing based only on that name,
 * so two instances built from the same string are equal and share a hash.
 */
package contacts.model;

import app.internal.Intrinsics;
import app.strings.StringBuilderUtils;
import app.text.StringBuilders;

/**
 * Represent a relation of the contact
 */
public final class ContactRelation {
    
    public final String name;
    
    public ContactRelation(
            String string
    ) {
        super();
        this.name = string;
    }
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactRelation)) {
            return false;
        }
        ContactRelation other = (ContactRelation) o;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // A null name makes hashCode throw NullPointerException.
        return name.hashCode();
    }
    
    @Override
    public final String toString() {
        // Output opens with Relation(name= rather than the class name.
        return StringBuilderUtils.appendAndToString(StringBuilders.of("Relation(name="), this.name, ')');
    }
}
