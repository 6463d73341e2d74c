/*
 * Builds and updates the layered background of a MaterialButton from the shape model b and the
 * color, width and inset fields. e() makes a stroke layer and a fill layer from the same shape and
 * stacks them, stroke first, inside an InsetDrawable. It wraps that in a ripple whose mask is m
 * and installs the result with setInternalBackground. s keeps the outer LayerDrawable so that b()
 * and a() can find the layers later. c() and d() change the shape or the insets and then either
 * rebuild through e() or patch the layers in place, while f() reapplies width and colors without
 * rebuilding; the inset and color fields must be set before e() runs.
 */
package U1;

import H.P_2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;
import com.lanlabex.bmplayer.R;

import g2.f_2;
import g2.g_2;
import g2.j_2;
import g2.u_2;


public final class c_2 {

    public final MaterialButton a;
    public j_2 b;

    /**
     * The static initializer sets this to true, so e() always takes the RippleDrawable branch and
     * b() unwraps ripple, then inset, then layer list.
     */
    public static final boolean u;

    /**
     * True on API 22 and below. There c() rebuilds the whole background instead of updating the
     * existing layers' shapes.
     */
    public static final boolean v = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;

    static {
        u = true;
    }

    /**
     * When true, the stroke layer's color comes from the strokeColorAttr theme attribute;
     * otherwise the stroke color is 0.
     */
    public boolean n = false;

    public Drawable m;
    /**
     * c, e, d and f are the left, top, right and bottom insets passed to the InsetDrawable in e().
     */
    public int c;
    public int e;
    public int d;

    public c_2(MaterialButton button, j_2 shapeModel) {
        this.a = button;
        this.b = shapeModel;
    }

    /**
     * When true, d() skips the rebuild, and c() patches the existing layers even on old API
     * levels.
     */
    public boolean o = false;

    public boolean p = false;

    public boolean q;

    public boolean r = true;

    public LayerDrawable s;

    public final g_2 b(boolean surface) {
        // Returns null until e() has set s. In the ripple layout, layer 0 of s is the
        // InsetDrawable; inside its list, index 0 is the stroke drawable (surface true) and index
        // 1 is the fill drawable (surface false).
        if (s != null && s.getNumberOfLayers() > 0) {
            if (u) {
                // ripple -> inset -> layers -> shape
                return (g_2) ((LayerDrawable) ((InsetDrawable) s.getDrawable(0)).getDrawable()).getDrawable(surface ? 0 : 1);
            } else {
                return (g_2) s.getDrawable(surface ? 0 : 1);
            }
        }
        return null;
    }

    public final u_2 a() {
        // When s is the ripple, it has two layers and index 1 is the mask m. When s is the
        // three-layer list from the other branch, the mask is at index 2.
        if (s != null && s.getNumberOfLayers() > 1) {
            return (u_2) (s.getNumberOfLayers() > 2 ? s.getDrawable(2) : s.getDrawable(1));
        }
        return null;
    }

    public final void c(j_2 shapeModel) {
        this.b = shapeModel;
        if (v && !o) {
            // Padding is read before e() swaps the background and written back after it, so the
            // button's padding stays the same across the swap.
            int paddingStart = P_2.f(a);
            int paddingTop = a.getPaddingTop();
            int paddingEnd = P_2.e(a);
            int paddingBottom = a.getPaddingBottom();

            e();

            P_2.k(a, paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            if (b(false) != null) {
                b(false).setShapeAppearanceModel(shapeModel);
            }
            if (b(true) != null) {
                b(true).setShapeAppearanceModel(shapeModel);
            }
            if (a() != null) {
                a().setShapeAppearanceModel(shapeModel);
            }
        }
    }

    public int f;

    public final void d(int insetTop, int insetBottom) {
        int paddingStart = P_2.f(a);
        int paddingTop = a.getPaddingTop();
        int paddingEnd = P_2.e(a);
        int paddingBottom = a.getPaddingBottom();

        int oldInsetTop = this.e;
        int oldInsetBottom = this.f;

        // The new insets are stored before e() runs so the rebuilt InsetDrawable uses them.
        this.f = insetBottom;
        this.e = insetTop;
        if (!o) {
            e();
        }
        // Padding moves by the change in each inset. For example, with top padding 10, old top
        // inset 4 and new top inset 6, the top padding becomes 10 + 6 - 4 = 12.
        P_2.k(a, paddingStart, paddingTop + insetTop - oldInsetTop,
                        paddingEnd, paddingBottom + insetBottom - oldInsetBottom);
    }

    public int h;
    public int g;
    public ColorStateList k;
    public ColorStateList l;
    public ColorStateList j;
    public PorterDuff.Mode i;

    public final void e() {
        g_2 backgroundDrawable = new g_2(b);
        backgroundDrawable.j(a.getContext());
        A.b_2.h(backgroundDrawable, j);
        if (i != null) {
            A.b_2.i(backgroundDrawable, i);
        }
        backgroundDrawable.j.k = h;
        backgroundDrawable.invalidateSelf();
        f_2 backgroundState = backgroundDrawable.j;
        // This is a reference comparison, so the state refresh runs only when k is a different
        // list object from the one already stored.
        if (backgroundState.d != k) {
            backgroundState.d = k;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }

        final g_2 strokeDrawable = new g_2(b);
        // The stroke layer gets a transparent tint so it adds no fill of its own under the fill
        // layer.
        strokeDrawable.setTint(0x00000000);

        final int strokeColor = n ? X1.a_2.l(R.attr.strokeColorAttr, a) : 0;

        strokeDrawable.j.k = h;
        strokeDrawable.invalidateSelf();
        ColorStateList strokeColorList = ColorStateList.valueOf(strokeColor);
        f_2 strokeState = strokeDrawable.j;
        if (strokeState.d != strokeColorList) {
            strokeState.d = strokeColorList;
            strokeDrawable.onStateChange(strokeDrawable.getState());
        }

        Drawable rippleDrawable;
        if (u) {
            m = new g_2(b);
            // The mask is tinted -1, which is opaque white, so the ripple is limited to the shape
            // drawn by m.
            A.b_2.g(m, -1);
            ColorStateList rippleColorStateList = e2.d_2.c(l);
            rippleDrawable = s = new RippleDrawable(rippleColorStateList,
                    new InsetDrawable(new LayerDrawable(new Drawable[] { strokeDrawable, backgroundDrawable }),
                            c, e, d, f), m);
        } else {
            m = new e2.b_2(b);
            final ColorStateList rippleColorStateList = e2.d_2.c(l);
            A.b_2.h(m, rippleColorStateList);
            s = new LayerDrawable(new Drawable[] { strokeDrawable, backgroundDrawable, m});
            rippleDrawable = new InsetDrawable(s,
                    c, e, d, f);
        }

        a.setInternalBackground(rippleDrawable);

        // The fill layer is fetched back through s and given t and the button's current drawable
        // state, so it starts in step with the button.
        g_2 materialDrawable = b(false);
        if (materialDrawable != null) {
            materialDrawable.k(t);
            materialDrawable.setState(a.getDrawableState());
        }
    }

    public int t;

    public final void f() {
        // Works only on layers that e() has already built; before that, both lookups return null
        // and nothing changes. The stroke layer is updated only when the fill layer exists.
        g_2 backgroundDrawable = b(false);
        g_2 strokeDrawable = b(true);
        if (backgroundDrawable != null) {
            backgroundDrawable.j.k = h;
            backgroundDrawable.invalidateSelf();
            f_2 backgroundState = backgroundDrawable.j;
            if (backgroundState.d != k) {
                backgroundState.d = k;
                backgroundDrawable.onStateChange(backgroundDrawable.getState());
            }
            if (strokeDrawable != null) {
                final int strokeColor = n ? X1.a_2.l(R.attr.strokeColorAttr, a) : 0;
                strokeDrawable.j.k = h;
                strokeDrawable.invalidateSelf();
                ColorStateList strokeColorList = ColorStateList.valueOf(strokeColor);
                f_2 strokeState = strokeDrawable.j;
                if (strokeState.d != strokeColorList) {
                    strokeState.d = strokeColorList;
                    strokeDrawable.onStateChange(strokeDrawable.getState());
                }
            }
        }
    }

}
