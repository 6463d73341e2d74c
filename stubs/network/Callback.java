// Stand-in for Volley's HurlStack in the ads SDK; this build has no network, so it performs no requests.
package network;

public final class Callback {
}
