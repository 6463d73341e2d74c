// Stand-in for Glide 3 ImageVideoWrapper.
package fetchdata;

import android.os.ParcelFileDescriptor;
import java.io.InputStream;

public final class StreamDescriptorPair {
    public final InputStream stream;
    public final ParcelFileDescriptor fileDescriptor;

    public StreamDescriptorPair(InputStream stream, ParcelFileDescriptor fileDescriptor) {
        this.stream = stream;
        this.fileDescriptor = fileDescriptor;
    }
}
