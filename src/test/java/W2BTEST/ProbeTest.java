package W2BTEST;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.consent.MultiModeHelper;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test public void component() {
        app.util.ParentComponent p = new app.util.ParentComponent();
        MultiModeHelper h = new MultiModeHelper(p);
        try { h.extra = new app.util.BoundInstance(); } catch (Throwable t) { System.out.println("PROBE bound " + t); }
        try { System.out.println("PROBE comp " + h.createComponent()); } catch (Throwable t) { t.printStackTrace(System.out); }
    }
    @Test public void settings() {
        try { System.out.println("PROBE cs " + new app.artwork.ClientSettings(null, null, "pkg", "cls", null).scopes); } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
