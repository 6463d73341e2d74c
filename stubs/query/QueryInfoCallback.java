// Stand-in for Google Mobile Ads QueryInfoGenerationCallback (only failures occur here).
package query;

public abstract class QueryInfoCallback {
    public abstract void onFailure(String error);
}
