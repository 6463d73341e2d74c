// Stand-in for the UMP sdk info.
package sdk;

public final class SdkInfo {
    public String version;
}
