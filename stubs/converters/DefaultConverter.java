// Stand-in for a Firebase default converter (its options).
package converters;

import codec.CodecOptions;

public final class DefaultConverter {
    public CodecOptions options;
}
