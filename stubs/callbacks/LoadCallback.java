// Stand-in for Glide 3 ResourceCallback.
package callbacks;

public interface LoadCallback {
    void onResourceReady(engine.Resource resource);
    void onException(Exception e);
}
