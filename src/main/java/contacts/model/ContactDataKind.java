/*
 * Defines fifteen marker types for contact data. Each is a final nested subclass of the abstract
 * ContactDataKind with no fields or methods of its own, so kinds are told apart purely by class.
 * Every subclass builds one shared INSTANCE in its static initializer when that class is first
 * initialized, and ContactSource.getKinds returns a list of these values.
 */
package contacts.model;

/**
 * Kinds of contact data.
 */
public abstract class ContactDataKind {
    
    /** kinds */
    public static final class KindWebsite extends ContactDataKind {
        /**
         * Created in the static block below. The implicit public constructor allows further
         * instances, so an instanceof check matches any KindWebsite while == matches only this
         * one.
         */
        public static final KindWebsite INSTANCE;

        static {
            // Assigning through a local and then to INSTANCE sets the static final field exactly
            // once inside the initializer, as Java requires.
            KindWebsite kindWebsite = new KindWebsite();
            INSTANCE = kindWebsite;
        }
    }
    public static final class KindNote extends ContactDataKind {
        public static final KindNote INSTANCE;

        static {
            KindNote kindNote = new KindNote();
            INSTANCE = kindNote;
        }
    }
    public static final class KindEvent extends ContactDataKind {
        public static final KindEvent INSTANCE;

        static {
            KindEvent kindEvent = new KindEvent();
            INSTANCE = kindEvent;
        }
    }
    public static final class KindAddress extends ContactDataKind {
        public static final KindAddress INSTANCE;

        static {
            KindAddress kindAddress = new KindAddress();
            INSTANCE = kindAddress;
        }
    }
    public static final class KindIm extends ContactDataKind {
        public static final KindIm INSTANCE;

        static {
            KindIm kindIm = new KindIm();
            INSTANCE = kindIm;
        }
    }
    /**
     * KindGroup is a marker only; group values themselves come from ContactSource.getGroups, which
     * returns Group objects.
     */
    public static final class KindGroup extends ContactDataKind {
        public static final KindGroup INSTANCE;

        static {
            KindGroup kindGroup = new KindGroup();
            INSTANCE = kindGroup;
        }
    }
    public static final class KindPhoto extends ContactDataKind {
        public static final KindPhoto INSTANCE;

        static {
            KindPhoto kindPhoto = new KindPhoto();
            INSTANCE = kindPhoto;
        }
    }
    public static final class KindStructuredName extends ContactDataKind {
        public static final KindStructuredName INSTANCE;

        static {
            KindStructuredName kindStructuredName = new KindStructuredName();
            INSTANCE = kindStructuredName;
        }
    }
    public static final class KindRelation extends ContactDataKind {
        public static final KindRelation INSTANCE;

        static {
            KindRelation kindRelation = new KindRelation();
            INSTANCE = kindRelation;
        }
    }
    public static final class KindPhone extends ContactDataKind {
        public static final KindPhone INSTANCE;

        static {
            KindPhone kindPhone = new KindPhone();
            INSTANCE = kindPhone;
        }
    }
    public static final class KindOrganization extends ContactDataKind {
        public static final KindOrganization INSTANCE;

        static {
            KindOrganization kindOrganization = new KindOrganization();
            INSTANCE = kindOrganization;
        }
    }
    public static final class KindEmail extends ContactDataKind {
        public static final KindEmail INSTANCE;

        static {
            KindEmail kindEmail = new KindEmail();
            INSTANCE = kindEmail;
        }
    }
    public static final class KindNickname extends ContactDataKind {
        public static final KindNickname INSTANCE;

        static {
            KindNickname kindNickname = new KindNickname();
            INSTANCE = kindNickname;
        }
    }
    /**
     * KindNone is an ordinary member of the family; nothing in ContactDataKind treats it
     * differently from the other fourteen kinds.
     */
    public static final class KindNone extends ContactDataKind {
        public static final KindNone INSTANCE;

        static {
            KindNone kindNone = new KindNone();
            INSTANCE = kindNone;
        }
    }
    /**
     * KindSipAddress is the last of the fifteen kinds; SipAddress in this package is the value
     * class, not this marker.
     */
    public static final class KindSipAddress extends ContactDataKind {
        public static final KindSipAddress INSTANCE;

        static {
            KindSipAddress kindSipAddress = new KindSipAddress();
            INSTANCE = kindSipAddress;
        }
    }
}
