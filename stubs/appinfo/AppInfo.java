// Stand-in for the UMP app info.
package appinfo;

public final class AppInfo {
    public final int kind;
    public String packageName;
    public String label;
    public String versionCode;

    public AppInfo(int kind) { this.kind = kind; }
}
