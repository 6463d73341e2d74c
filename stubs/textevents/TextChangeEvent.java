// Stand-in for RxBinding TextViewTextChangeEvent.
package textevents;

public final class TextChangeEvent {
    public final CharSequence text;
    public TextChangeEvent(CharSequence text) { this.text = text; }
}
