/*
 * Holds a protobuf-lite message with an integer version and a byte-string key value, both read
 * through plain getters. One default instance is built in the static initializer and registered
 * with GeneratedMessageLite, and the builder, parseFrom and the dispatch method m all start from
 * it. m hands the library new instances, builders, field info and one shared parser. The static
 * helpers change a given message's fields in place.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder> implements MessageLiteOrBuilder {
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Volatile so that a parser published under the lock in m is seen whole by threads that read
     * it without the lock.
     */
    private static volatile Parser<VersionedKeyValue> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    // Field names are looked up reflectively through the message info below.
    private ByteString keyValue_ = ByteString.EMPTY;
    /**
     * Starts at zero, so a message that was never set and one passed to clearVersion hold the same
     * value.
     */
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue, Builder> implements MessageLiteOrBuilder {

        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }
    }


    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        versionedKeyValue.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, ByteString.f_2 keyValue) {
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = keyValue;
    }

    static {
        // Must run before newBuilder, parseFrom or the Builder constructor, since each of them
        // reads DEFAULT_INSTANCE.
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.l();
    }

    public static VersionedKeyValue parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(GeneratedMessageLite.MethodToInvoke methodToInvoke) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The field is read once into a local, so the common path costs one volatile read;
                // the check is repeated inside the lock so that two racing threads still create
                // only one parser.
                Parser<VersionedKeyValue> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
