// Stand-in for DrawerLayout.DrawerListener (the one method its implementer has).
package androidx.drawerlayout.widget;

public interface d_2 {
    void onDrawerSlide(float slideOffset);
}
