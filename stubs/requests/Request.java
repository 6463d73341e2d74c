// Stand-in for a Google Mobile Ads signal request (marker).
package requests;

public interface Request {
}
