// Stand-in for a Firebase encoder options holder.
package codec;

public final class CodecOptions {
}
