// Stand-in for androidx ViewCompat.isAttachedToWindow.
package app.compat;

public final class ViewAttachCompat {
    public static boolean isAttached(android.view.View v) {
        return v.isAttachedToWindow();
    }
}
