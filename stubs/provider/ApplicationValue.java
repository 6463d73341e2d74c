// Stand-in for an Application-holding value.
package provider;

import android.app.Application;

public final class ApplicationValue {
    public final Application application;

    public ApplicationValue(Application application) { this.application = application; }
}
