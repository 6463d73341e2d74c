// Stand-in for androidx ContentInfoCompat.Compat.
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoHolder {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getWrapped();
}
