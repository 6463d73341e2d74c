// Stand-in for gms GoogleApiAvailability's check.
package availability;

import android.content.Context;

public interface AvailabilityChecker {
    int check(int minApkVersion, Context context);
}
