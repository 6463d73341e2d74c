// Stand-in for AppCompatResources.getDrawable.
package app.drawable;

public final class DrawableLoader {
    public static android.graphics.drawable.Drawable load(android.content.Context context, int id) {
        // This goes straight to Context.getDrawable and skips AppCompat's resource manager, which
        // AppCompatResources.getDrawable uses.
        return context.getDrawable(id);
    }
}
