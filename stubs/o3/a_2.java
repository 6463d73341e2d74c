// Stand-in for the image loader's DataFetcher (Glide 3): b = loadData, i = cleanup; one fetcher with fetch.Fetcher.
package o3;

public interface a_2 extends fetch.Fetcher {
    Object b(int priority) throws Exception;

    void i();

    String getId();

    void cancel();

    default Object loadData(int priority) throws java.io.IOException {
        try {
            return b(priority);
        } catch (java.io.IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
    }

    default void cleanup() { i(); }
}
