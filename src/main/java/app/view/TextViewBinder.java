package app.view;

import android.widget.TextView;

import functions.ValueConsumer;

public final class TextViewBinder implements ValueConsumer {
    public final int kind;
    public final TextView view;

    public TextViewBinder(TextView textView, int kind) {
        this.kind = kind;
        this.view = textView;
    }

    /**
     * Kind 0 expects a String (the album artist) and shows it. Any other kind expects an Integer; a null one is
     * shown as the text "null".
     */
    @Override
    public final void accept(final Object obj) {
        switch (this.kind) {
            case 0:
                this.view.setText((String) obj);
                return;
            default:
                this.view.setText(String.valueOf((Integer) obj));
                return;
        }
    }
}
