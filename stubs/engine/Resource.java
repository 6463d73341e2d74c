// Stand-in for Glide 3 Resource.
package engine;

public interface Resource {
    Object get();
    void recycle();
}
