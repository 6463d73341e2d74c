// Stand-in for the Google Mobile Ads signal webview (marker).
package signals;

public final class WebViewResult {
}
