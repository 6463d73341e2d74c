// Stand-in for the image loader's DataFetcher (Glide 3): b = loadData, i = cleanup.
package o3;

public interface a_2 {
    Object b(int priority) throws Exception;

    void i();

    String getId();

    void cancel();
}
