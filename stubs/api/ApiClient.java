// Stand-in for the gms API client role.
package api;

public interface ApiClient {
    int getMinApkVersion();
}
