// Stand-in for UMP ConsentRequestParameters.
package params;

public final class RequestParameters {
    public com.google.android.gms.internal.ads.n0_2 debugSettings;
    public String applicationId;
    public boolean tagForUnderAge;
}
