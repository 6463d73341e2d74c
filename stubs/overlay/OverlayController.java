// Stand-in for the Google Mobile Ads overlay controller (session state; events go to sendEvent).
package overlay;

import java.util.Map;

public abstract class OverlayController {
    public String sessionId;
    public Object session;
    public boolean open;

    public abstract void sendEvent(String name, Map params);
}
