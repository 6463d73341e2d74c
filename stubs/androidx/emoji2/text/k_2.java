// Stand-in for emoji2 MetadataRepoLoader.
package androidx.emoji2.text;

import callback.ResourceCallback;

public interface k_2 {
    void b(ResourceCallback callback);
}
