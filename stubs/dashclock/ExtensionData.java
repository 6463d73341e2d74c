// Stand-in for the DashClock API's ExtensionData (what an extension publishes).
package dashclock;

import android.content.Intent;
import android.net.Uri;

public class ExtensionData {
    public boolean visible;
    public int icon;
    public Uri iconUri;
    public String status, expandedTitle, expandedBody, contentDescription;
    public Intent clickIntent;
}
