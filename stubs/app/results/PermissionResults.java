// Stand-in for Permiso's ResultSet (permission helper).
package app.results;

import app.permission.PermissionGrant;

import java.util.HashMap;

public final class PermissionResults {
    public final HashMap<String, PermissionGrant> grants = new HashMap<>();

    public boolean areAllGranted() {
        for (PermissionGrant g : grants.values()) if (g != PermissionGrant.GRANTED) return false;
        return true;
    }
}
