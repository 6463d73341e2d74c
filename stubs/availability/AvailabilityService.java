// Stand-in for gms GoogleApiAvailability: Play services are missing here (1, SERVICE_MISSING).
package availability;

import android.content.Context;

public final class AvailabilityService implements AvailabilityChecker {
    public static final AvailabilityService DEFAULT = new AvailabilityService();

    @Override
    public int check(int minApkVersion, Context context) { return 1; }
}
