// Stand-in for the UMP consent request.
package requests;

import java.util.List;
import java.util.Map;

public final class ConsentRequest {
    public final int kind;
    public String applicationId;
    public List debugFlags;
    public Map<String, Object> cachedInfo;
    public boolean tagForUnderAgeOfConsent;
    public String languageTag;
    public device.DeviceInfo deviceInfo;
    public screen.ScreenInfo screenInfo;
    public appinfo.AppInfo appInfo;
    public sdk.SdkInfo sdkInfo;

    public ConsentRequest(int kind) { this.kind = kind; }
}
