// Stand-in for a Firebase default encoder (its options).
package encoders;

import codec.CodecOptions;

public final class DefaultEncoder {
    public CodecOptions options;
}
