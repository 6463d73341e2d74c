package helpers;

/** What runs once the asked permission is granted. */
public interface PermissionTarget {
    void onPermissionGranted();
}
