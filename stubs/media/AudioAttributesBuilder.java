// Stand-in for androidx.media AudioAttributesImpl.Builder.
package media;

import androidx.media.AudioAttributesImpl;

public interface AudioAttributesBuilder {
    AudioAttributesBuilder setLegacyStreamType(int streamType);

    AudioAttributesImpl build();
}
