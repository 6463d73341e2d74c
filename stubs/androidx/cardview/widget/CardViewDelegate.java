// Stand-in for androidx CardViewDelegate.
package androidx.cardview.widget;

public interface CardViewDelegate {
}
