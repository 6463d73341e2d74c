// Stand-in for the UMP device info.
package device;

public final class DeviceInfo {
    public int platform;
    public int sdkVersion;
    public String model;
}
