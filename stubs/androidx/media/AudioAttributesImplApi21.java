// Stand-in for androidx.media AudioAttributesImplApi21 (wraps the platform attributes).
package androidx.media;

import android.media.AudioAttributes;

public class AudioAttributesImplApi21 implements AudioAttributesImpl {
    public final AudioAttributes attributes;

    public AudioAttributesImplApi21(AudioAttributes attributes) { this.attributes = attributes; }
}
