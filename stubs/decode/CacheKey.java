// Stand-in for Glide 3 Key (marker).
package decode;

public interface CacheKey {
}
