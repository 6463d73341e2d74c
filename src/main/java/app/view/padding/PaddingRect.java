package app.view.padding;

/** A view's padding (start, top, end, bottom): the same object as padding.PaddingValues. */
public class PaddingRect extends padding.PaddingValues {
    public PaddingRect(int kind) {
        super(kind);
    }
}
