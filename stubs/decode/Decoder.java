// Stand-in for Glide 3 ResourceDecoder.
package decode;

import java.io.IOException;

public interface Decoder {
    engine.Resource decode(int width, int height, Object source) throws IOException;
    String getId();
}
