// Stand-in for Glide 3 DataFetcher.
package fetch;

import java.io.IOException;

public interface Fetcher {
    Object loadData(int priority) throws IOException;
    void cleanup();
    String getId();
    void cancel();
}
