// Stand-in for Permiso's RequestData (permission helper).
package app.permission;

import app.results.PermissionResults;
import app.util.ServiceHelper;

public final class PermissionRequest {
    public final ServiceHelper callback;
    public final PermissionResults results = new PermissionResults();

    public PermissionRequest(ServiceHelper callback) { this.callback = callback; }
}
