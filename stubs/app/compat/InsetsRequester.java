// Stand-in for androidx ViewCompat.requestApplyInsets.
package app.compat;

public final class InsetsRequester {
    public static void request(android.view.View v) {
        v.requestApplyInsets();
    }
}
