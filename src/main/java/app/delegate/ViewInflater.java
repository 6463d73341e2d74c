/*
 * Creates views by class name through reflection and keeps their constructors in a static cache
 * shared by every instance. The create methods return AppCompat widget variants for common tags.
 * createViewFromTag loads names containing a dot directly. Bare names are tried with each widget
 * package prefix in order.
 */
package app.delegate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.n0_2;

import collection.LookupMap;

import java.lang.reflect.Constructor;

public class ViewInflater {
    public static final Class[] constructorSignature = {Context.class, AttributeSet.class};
    /**
     * Keyed by the name without its prefix, so a bare name resolves to the first class that loaded
     * for it.
     */
    public static final LookupMap constructorCache = new LookupMap();
    public static final int[] onClickAttr = {android.R.attr.onClick};
    public static final int[] accessibilityHeadingAttr = {android.R.attr.accessibilityHeading};
    public static final int[] accessibilityPaneTitleAttr = {android.R.attr.accessibilityPaneTitle};
    public static final int[] screenReaderFocusableAttr = {android.R.attr.screenReaderFocusable};
    /**
     * Order matters: "Button" is tried as android.widget.Button first, and the view and webkit
     * packages are used only when that fails.
     */
    public static final String[] widgetPackagePrefixes = {"android.widget.", "android.view.", "android.webkit."};

    /**
     * Holds the two constructor arguments during one call and is reused between calls.
     */
    public final Object[] constructorArgs = new Object[2];

    public androidx.appcompat.widget.s_2 createTextView(Context context, AttributeSet attrs) {
        return new androidx.appcompat.widget.s_2(context, attrs);
    }

    public androidx.appcompat.widget.u_2 createImageView(Context context, AttributeSet attrs) {
        return new androidx.appcompat.widget.u_2(context, attrs);
    }

    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        return new AppCompatCheckBox(context, attrs);
    }

    public AppCompatRadioButton createRadioButton(Context context, AttributeSet attrs) {
        return new AppCompatRadioButton(context, attrs);
    }

    public n0_2 createButton(Context context, AttributeSet attrs) {
        return new n0_2(context, attrs);
    }

    /** Fills constructorArgs for createView; a bare name tries each widget package prefix. */
    public final View createViewFromTag(Context context, String name, AttributeSet attrs) {
        constructorArgs[0] = context;
        constructorArgs[1] = attrs;
        try {
            if (name.indexOf('.') != -1) return createView(context, name, null);
            for (String prefix : widgetPackagePrefixes) {
                View view = createView(context, name, prefix);
                if (view != null) return view;
            }
            return null;
        } finally {
            // Clearing the slots keeps the context and attributes from being held after the call.
            constructorArgs[0] = null;
            constructorArgs[1] = null;
        }
    }

    // Instantiates a view class by name through its (Context, AttributeSet) constructor; constructors are cached by name.
    public final View createView(Context context, String name, String prefix) {
        Constructor<? extends View> constructor = (Constructor<? extends View>) ViewInflater.constructorCache.getOrDefault(name, null);
        try {
            if (constructor == null) {
                // Passing false loads the class without running its static initializer; asSubclass
                // throws if the class is not a View, and the catch below turns that into null.
                Class<? extends View> clazz = Class.forName((prefix != null) ? (prefix + name) : name, false, context.getClassLoader()).asSubclass(View.class);
                constructor = clazz.getConstructor(ViewInflater.constructorSignature);
                ViewInflater.constructorCache.put(name, constructor);
            }
            constructor.setAccessible(true);
            this.constructorArgs[0] = context;
            return constructor.newInstance(this.constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
