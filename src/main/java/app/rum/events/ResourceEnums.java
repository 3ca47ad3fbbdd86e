/*
 * Converts integer codes for resource types (1 to 11), selection actions and set operations into
 * strings. resourceTypeName throws on unknown codes, while the *EnumName-style methods return
 * "null". It also provides a boolean hash step and a helper that wraps a Factory in a Provider and
 * registers it.
 */
package app.rum.events;

import app.di13.InstanceRegistry;
import definition.Factory;
import enums.Ordinals;
import instance.Provider;

public final class ResourceEnums {
    /**
     * Returns the Ordinals.range table for the 11 resource-type codes used by resourceTypeName and
     * resourceTypeEnumName.
     */
    public static int[] _values() {
        return Ordinals.range(11);
    }

    /**
     * Code 1 gives "document" and 11 gives "native". A code of 0 or above 11 raises a
     * NullPointerException.
     */
    public static final String resourceTypeName(int resourceType) {
        switch (resourceType) {
            case 1:
                return "document";
            case 2:
                return "xhr";
            case 3:
                return "beacon";
            case 4:
                return "fetch";
            case 5:
                return "css";
            case 6:
                return "js";
            case 7:
                return "image";
            case 8:
                return "font";
            case 9:
                return "media";
            case 10:
                return "other";
            case 11:
                return "native";
            default:
                throw null;
        }
    }

    // one step of a hashCode computation
    public static int combineHash(boolean value, int hash, int multiplier) {
        // Boolean.hashCode gives 1231 for true and 1237 for false. So true with hash 0 and
        // multiplier 31 gives 1231 * 31 = 38161.
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    /**
     * Each call creates a new Provider around the factory.
     */
    public static Provider register(Factory factory, InstanceRegistry registry) {
        Provider provider = new Provider<>(factory);
        // The same provider is registered and then returned, so the caller and the registry share
        // one instance.
        registry.register(provider);
        return provider;
    }

    /**
     * This is the uppercase counterpart of resourceTypeName, and it returns "null" for unknown
     * codes.
     */
    public static final String resourceTypeEnumName(int resourceType) {
        switch (resourceType) {
            case 1:
                return "DOCUMENT";
            case 2:
                return "XHR";
            case 3:
                return "BEACON";
            case 4:
                return "FETCH";
            case 5:
                return "CSS";
            case 6:
                return "JS";
            case 7:
                return "IMAGE";
            case 8:
                return "FONT";
            case 9:
                return "MEDIA";
            case 10:
                return "OTHER";
            case 11:
                return "NATIVE";
            default:
                return "null";
        }
    }

    /**
     * Code 1 gives "Select" and 2 gives "Unselect". Any other code gives "null".
     */
    public static final String selectionActionName(int selectionAction) {
        switch (selectionAction) {
            case 1:
                return "Select";
            case 2:
                return "Unselect";
            default:
                return "null";
        }
    }

    /**
     * Codes 1 to 5 map to set-operation names, for example 5 gives "EXCLUDE_INTERSECTIONS".
     * Anything else gives "null".
     */
    public static final String setOperationName(int setOperation) {
        switch (setOperation) {
            case 1:
                return "MERGE";
            case 2:
                return "ADD";
            case 3:
                return "SUBTRACT";
            case 4:
                return "INTERSECT";
            case 5:
                return "EXCLUDE_INTERSECTIONS";
            default:
                return "null";
        }
    }
}
