// Stand-in for a Google Mobile Ads signal request listener.
package requests;

public interface RequestListener {
    void requestSignals(Request request);
}
