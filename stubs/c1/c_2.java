// Stand-in for Google Mobile Ads OnInitializationCompleteListener (marker).
package c1;

public interface c_2 {
}
