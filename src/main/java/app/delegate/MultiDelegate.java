/*
 * Adapts one wrapped object to many callback and compatibility interfaces. The int kind, fixed at
 * construction, picks what the delegate field holds, and each interface method casts delegate to
 * the type it needs. A method is valid only on an instance built for that type, and a wrong
 * pairing fails with ClassCastException. The card-view methods share a drawable stored on the card
 * delegate by initialize and update padding through updatePadding. A few methods (create, get,
 * toString) switch on kind directly.
 */
package app.delegate;

import accessibility.NodeInfo;
import accessibility.NodeProviderApi19;
import accessibility.NodeProviderApi26;
import adsapi.AdFormat;
import adsapi.AdRequest;
import adsconfig.ClientSettings;
import adsreport.LatencyTracker;
import adstasks.QueryInfoTask;
import callbacks.Callback;
import codec.CodecOptions;
import compat.ObjectUtils;
import components.ComponentHolder;
import components.Preconditions;
import components.Registries;
import components.Registry;
import components.RegistryProvider;
import components.RemoteCall;
import components.Result;
import components.ResultListener;
import converters.DefaultConverter;
import dialogs.ActionDialog;
import dialogs.DialogAction;
import dialogs.DialogShowListener;
import encoders.DefaultEncoder;
import factory.ModuleFactory;
import fontinfo.FontInfo;
import graphics.StyleExtractor;
import inject.Provider;
import ipc.ServiceClient;
import ipc.ServiceProxy;
import media.AudioAttributesBuilder;
import overlay.OverlayController;
import providers.ValueProvider;
import query.QueryInfoCallback;
import remote.RemoteClient;
import remote.RemoteRequest;
import screens.PickerFragment;
import services.ObjectFactory;
import services.ServiceBinding;
import taskapi.TaskCompletion;
import viewcompat.ContentInfoHolder;
import viewcompat.InsetsListener;
import viewcompat.ViewInsetsHelper;
import viewcompat.WindowInsetsCompat;

import android.content.ClipData;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.R1_2;
import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewDelegate;
import androidx.cardview.widget.CardViewImpl;
import androidx.cardview.widget.RoundRectDrawableWithShadow;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;

import com.lanlabex.bmplayer.R;
import com.google.android.gms.internal.ads.F8;
import com.google.android.gms.internal.ads.Ne;
import com.google.android.gms.internal.ads.Uc;
import com.google.android.gms.internal.ads.X5;
import com.google.android.gms.internal.ads.ez;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.xy;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class MultiDelegate
        implements R1_2, CardViewImpl, StyleExtractor, ContentInfoHolder, AudioAttributesBuilder, DialogShowListener,
         xy, ObjectFactory, RemoteCall, ValueProvider, ResultListener, InsetsListener, Callback, Provider {
    /**
     * Selects behaviour in the switching methods and records which constructor built the instance,
     * for example 5 for content info, 24 for a toggle group, 25 for a side sheet and 26 for swipe
     * dismiss.
     */
    public int kind;
    /**
     * Owned target that the interface methods cast and use; it stays null for the swipe-dismiss
     * and (int, int) constructors.
     */
    public Object delegate;

    public MultiDelegate(int kind) {
        this.kind = kind;
        // kind 7 wraps a node provider, kind 10 an audio attributes builder, any other a rect
        if (kind != 7) {
            if (kind != 10) {
                delegate = new RectF();
                return;
            }
            delegate = new AudioAttributes.Builder();
            return;
        }
        // Picks the node provider by platform level, using the newer implementation on API 26 and
        // above; each provider receives this instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            delegate = new NodeProviderApi26(this);
        } else {
            delegate = new NodeProviderApi19(this);
        }
    }

    public MultiDelegate(ContentInfo contentInfo) {
        kind = 5;
        // Rejects null early, so the ContentInfo getters below never cast a null delegate.
        Objects.requireNonNull(contentInfo);
        delegate = contentInfo;
    }

    public MultiDelegate(SwipeDismissBehavior swipeDismissBehavior) {
        kind = 26;
        Objects.requireNonNull(swipeDismissBehavior);
        // Each value is clamped to the range 0 to 1, so 0.1 and 0.6 pass through unchanged; this
        // constructor leaves delegate null.
        swipeDismissBehavior.g = Math.min(Math.max(0.0F, 0.1F), 1.0F);
        swipeDismissBehavior.h = Math.min(Math.max(0.0F, 0.6F), 1.0F);
        swipeDismissBehavior.e = 0;

    }

    public MultiDelegate(SideSheetBehavior sideSheetBehavior) {
        kind = 25;
        this.delegate = sideSheetBehavior;

    }

    public MultiDelegate(MaterialButtonToggleGroup materialButtonToggleGroup) {
        // Routes through the general constructor so the toggle group becomes the delegate under
        // kind 24.
        this(24, materialButtonToggleGroup);
    }

    /**
     * The second argument is dropped and delegate stays null.
     */
    public MultiDelegate(int kind, int ignored) {
        this.kind = kind;
    }

    public MultiDelegate(int kind, Object object) {
        this.kind = kind;
        this.delegate = object;
    }



    @Override
    public final Object create() {
        // Kind 20 builds a ServiceBinding from the value held by the wrapped ComponentHolder;
        // every other kind returns a RegistryProvider over the default registry.
        switch (this.kind) {
            case 20: {
                final ComponentHolder holder = (ComponentHolder) this.delegate;
                return new ServiceBinding((ComponentHolder) holder.value);
            }
            default: {
                final Registry registry = Registries.DEFAULT;
                // Fails here, before a provider is built, if the default registry is absent.
                Preconditions.checkNotNull(registry);
                return new RegistryProvider(registry);
            }
        }
    }

    @Override
    public final ClipData getClip() {
        // Valid only for kind 5, whose constructor stored a ContentInfo; getFlags and getSource
        // depend on the same rule.
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 5:
                final ContentInfo contentInfo = (ContentInfo) this.delegate;
                // Wraps the platform object's own text so kind 5 prints as a compat wrapper, while
                // other kinds keep the default identity string.
                return "ContentInfoCompat{" + contentInfo + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public final Object get() {
        // Kind 28 yields an encoder and every other kind a converter, each given its own fresh
        // CodecOptions; the delegate must be a non-null ModuleFactory in both branches.
        switch (this.kind) {
            case 28:
                Objects.requireNonNull((ModuleFactory) this.delegate);
                final DefaultEncoder encoder = new DefaultEncoder();
                encoder.options = new CodecOptions();
                return encoder;
            default:
                Objects.requireNonNull((ModuleFactory) this.delegate);
                final DefaultConverter converter = new DefaultConverter();
                converter.options = new CodecOptions();
                return converter;
        }
    }

    /**
     * Reads back the drawable that initialize stored on the card delegate, so initialize must run
     * before any other card method.
     */
    public static RoundRectDrawableWithShadow getCardDrawable(final CardViewDelegate cardView) {
        return (RoundRectDrawableWithShadow) ((androidx.cardview.widget.a_2) cardView).a;
    }

    @Override
    public final void setBackgroundColor(final CardViewDelegate cardView, ColorStateList k) {
        final RoundRectDrawableWithShadow cardDrawable = getCardDrawable(cardView);
        // A null color list becomes a single transparent color, 0 in ARGB.
        if (k == null) {
            Objects.requireNonNull(cardDrawable);
            k = ColorStateList.valueOf(0);
        }
        cardDrawable.k = k;
        // Resolves the color for the drawable's current state and falls back to the list's default
        // color when that state has no entry.
        final int colorForState = k.getColorForState(cardDrawable.getState(), cardDrawable.k.getDefaultColor());
        cardDrawable.b.setColor(colorForState);
        cardDrawable.invalidateSelf();
    }

    @Override
    public final void setMaxElevation(final CardViewDelegate cardView, final float maxElevation) {
        final RoundRectDrawableWithShadow cardDrawable = getCardDrawable(cardView);
        // Keeps the current elevation and replaces only the maximum; padding is then recomputed
        // because the minimum size depends on the maximum.
        cardDrawable.c(cardDrawable.j, maxElevation);
        this.updatePadding(cardView);
    }

    public NodeInfo getEmptyHolder(int position) {
        return null;
    }

    public NodeInfo getEmptyTab(final int id) {
        return null;
    }

    public final int getAvailableHeight() {
        // Subtracts a field of the side sheet behavior from the parent height and clamps at zero;
        // for example 100 minus 120 gives 0.
        return Math.max(0, this.getParentHeight() - ((SideSheetBehavior) this.delegate).l);
    }

    public final int getParentHeight() {
        return ((SideSheetBehavior) this.delegate).m;
    }

    public boolean onCommand(int command, int method, Bundle args) {
        return false;
    }

    public final void reportOverlayEvent(final ez event) {
        final OverlayController controller = (OverlayController) this.delegate;
        Objects.requireNonNull(controller);
        final String sessionId = event.b;
        // The session id is copied only when it is non-empty and the flag read from client
        // settings is false; otherwise the controller keeps its old id.
        if (!TextUtils.isEmpty(sessionId) && !(Boolean) ClientSettings.instance.flags.getValue(f8.V9)) {
            controller.sessionId = sessionId;
        }
        // Codes 8160 to 8162 send a failure event carrying the numeric code as text, 8157 clears
        // the session state, 8152, 8153 and 8155 each send one named event, and any other code is
        // ignored.
        switch (event.a) {
            default:
                break;
            case 8162:
            case 8160:
            case 8161: {
                final HashMap map = new HashMap<>();
                map.put("error", String.valueOf(event.a));
                controller.sendEvent("onLMDOverlayFailedToOpen", map);
                break;
            }
            case 8157:
                controller.sessionId = null;
                controller.session = null;
                controller.open = false;
                break;
            case 8152:
                controller.sendEvent("onLMDOverlayOpened", new HashMap<>());
                break;
            case 8153:
                controller.sendEvent("onLMDOverlayClicked", new HashMap<>());
                break;
            case 8155:
                controller.sendEvent("onLMDOverlayClose", new HashMap<>());
                break;
        }
    }

    @Override
    public final AudioAttributesBuilder setLegacyStreamType(final int streamType) {
        ((AudioAttributes.Builder) this.delegate).setLegacyStreamType(streamType);
        // Returns this so calls can be chained on the kind 10 builder before build.
        return this;
    }

    @Override
    public final float getRadius(final CardViewDelegate cardView) {
        return getCardDrawable(cardView).f;
    }

    @Override
    public final float getMinHeight(final CardViewDelegate cardView) {
        final RoundRectDrawableWithShadow cardDrawable = getCardDrawable(cardView);
        final float maxShadow = cardDrawable.h;
        final float radius = cardDrawable.f;
        final float inset = cardDrawable.a;
        // Vertical shadow is scaled by 1.5. With h 4, radius 2 and inset 1, content is max(4, 3 +
        // 3) times 2, which is 12, and the result is (6 + 1) times 2 plus 12, which is 26.
        final float content = Math.max(maxShadow, maxShadow * 1.5f / 2.0f + (radius + inset)) * 2.0f;
        return (cardDrawable.h * 1.5f + inset) * 2.0f + content;
    }

    @Override
    public final float getMinWidth(final CardViewDelegate cardView) {
        final RoundRectDrawableWithShadow cardDrawable = getCardDrawable(cardView);
        final float maxShadow = cardDrawable.h;
        final float radius = cardDrawable.f;
        final float inset = cardDrawable.a;
        // Same as the height but without the 1.5 factor: with h 4, radius 2 and inset 1, content
        // is max(4, 5) times 2, which is 10, and the result is 20.
        final float content = Math.max(maxShadow, maxShadow / 2.0f + (radius + inset)) * 2.0f;
        return (cardDrawable.h + inset) * 2.0f + content;
    }

    @Override
    public final void initialize(final androidx.cardview.widget.a_2 cardDelegate, final Context context, final ColorStateList list, final float radius, final float elevation, final float maxElevation) {
        final RoundRectDrawableWithShadow cardDrawable = new RoundRectDrawableWithShadow(context.getResources(), list, radius, elevation, maxElevation);
        final CardView cardView = cardDelegate.b;
        // Copies the card's corner-overlap setting into the new drawable before it is shown.
        cardDrawable.o = cardView.getPreventCornerOverlap();
        cardDrawable.invalidateSelf();
        // Must be stored before updatePadding, which reads the drawable back through
        // getCardDrawable.
        cardDelegate.a = cardDrawable;
        cardView.setBackgroundDrawable(cardDrawable);
        this.updatePadding(cardDelegate);
    }

    public static void loadAd(Context context, AdRequest request, QueryInfoCallback callback) {
        // The format is always banner and is used only on the fallback path.
        final AdFormat banner = AdFormat.BANNER;
        f8.a(context);
        // Only when both flags are true is the query run as a task on the executor; in every other
        // case it is handled on the calling path.
        if (((Boolean) F8.j.l()).booleanValue()) {
            if (((Boolean) ClientSettings.instance.flags.getValue(f8.K9)).booleanValue()) {
                Ne.b.execute(new QueryInfoTask(context, request, callback));
                return;
            }
        }
        new Uc(context, banner, request.internalRequest, null, 0).q(callback);
    }

    @Override
    public final void onCompatPaddingChanged(final CardViewDelegate cardView) {
    }

    @Override
    public final void setElevation(final CardViewDelegate cardView, final float elevation) {
        final RoundRectDrawableWithShadow cardDrawable = getCardDrawable(cardView);
        // Keeps the current maximum, the value getMaxElevation returns, and replaces only the
        // elevation.
        cardDrawable.c(elevation, cardDrawable.h);
    }

    @Override
    public final void onPreventCornerOverlapChanged(final CardViewDelegate cardView) {
        final RoundRectDrawableWithShadow cardDrawable = getCardDrawable(cardView);
        // Re-reads the setting from the card view, redraws, and recomputes padding, since padding
        // depends on it.
        cardDrawable.o = ((androidx.cardview.widget.a_2) cardView).b.getPreventCornerOverlap();
        cardDrawable.invalidateSelf();
        this.updatePadding(cardView);
    }

    @Override
    public final void onResult(final Result result) {
        ((AtomicReference) this.delegate).set(result);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, WindowInsetsCompat windowInsetCompat) {
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.delegate;
        Objects.requireNonNull(collapsingToolbarLayout);
        // Insets are kept only when the layout fits system windows; otherwise null is stored.
        final WindowInsetsCompat kept = ViewInsetsHelper.getFitsSystemWindows(collapsingToolbarLayout) ? windowInsetCompat : null;
        // Requests layout only when the stored insets actually change, which avoids a layout pass
        // on repeated identical insets.
        if (!ObjectUtils.areEqual(collapsingToolbarLayout.J, kept)) {
            collapsingToolbarLayout.J = kept;
            collapsingToolbarLayout.requestLayout();
        }
        // The system window insets are consumed whether or not they were kept.
        return windowInsetCompat.impl.consumeSystemWindowInsets();
    }

    @Override
    public final void g(final int id, final long startMillis) {
        ((LatencyTracker) this.delegate).reporter.onSuccess(id, System.currentTimeMillis() - startMillis);
    }

    @Override
    public final void j(final int id, final long startMillis, final String message) {
        ((LatencyTracker) this.delegate).reporter.onFailure(id, System.currentTimeMillis() - startMillis, (String) null, (String) null, message);
    }

    @Override
    public final float getMaxElevation(final CardViewDelegate cardView) {
        return getCardDrawable(cardView).h;
    }

    @Override
    public final float getElevation(final CardViewDelegate cardView) {
        return getCardDrawable(cardView).j;
    }

    @Override
    public final ColorStateList getBackgroundColor(final CardViewDelegate cardView) {
        return getCardDrawable(cardView).k;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        // Forwards the click to the host's window callback with feature id 0 and returns its
        // answer.
        return ((ToolbarActionHost) this.delegate).windowCallback.onMenuItemSelected(0, menuItem);
    }

    @Override
    public final void onDialogShown(final ActionDialog dialog) {
        final PickerFragment fragment = (PickerFragment) this.delegate;
        // While in a sub list, the dialog stays open: the negative action becomes Back, the in_sub
        // flag in the arguments is set false, the selection is cleared with -1, and the list is
        // refreshed.
        if (fragment.isInSubList()) {
            Objects.requireNonNull(fragment.requireParent());
            dialog.setActionText(DialogAction.NEGATIVE, R.string.back);
            fragment.arguments.putBoolean("in_sub", false);
            fragment.selectPosition(-1);
            fragment.refreshList();
            return;
        }
        // At the top level the same event dismisses the dialog instead.
        dialog.cancel();
    }

    @Override
    public final int getWeight(final Object font) {
        // The font argument must be a FontInfo, or the cast throws; isItalic has the same
        // requirement.
        return ((FontInfo) font).weight;
    }

    @Override
    public final boolean isItalic(final Object font) {
        return ((FontInfo) font).italic;
    }

    @Override
    public AudioAttributesImpl build() {
        // Builds from the kind 10 builder and wraps the result in the API 21 implementation.
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) this.delegate).build());
    }

    @Override
    public final void updatePadding(final CardViewDelegate cardView) {
        final Rect rect = new Rect();
        getCardDrawable(cardView).getPadding(rect);
        // Minimum sizes are rounded up so the card never falls below them; 19.2 becomes 20.
        final int minWidth = (int) Math.ceil(this.getMinWidth(cardView));
        final int minHeight = (int) Math.ceil(this.getMinHeight(cardView));
        final androidx.cardview.widget.a_2 cardDelegate = (androidx.cardview.widget.a_2) cardView;
        // The rounded minimums go to one call on the card delegate and the drawable's padding rect
        // to another.
        cardDelegate.a(minWidth, minHeight);
        final int left = rect.left;
        final int top = rect.top;
        final int right = rect.right;
        final int bottom = rect.bottom;
        cardDelegate.b(left, top, right, bottom);
    }

    @Override
    public final void setRadius(final CardViewDelegate cardView, final float radius) {
        final RoundRectDrawableWithShadow cardDrawable = getCardDrawable(cardView);
        // A negative radius is rejected before any state changes.
        if (radius < 0.0f) {
            Objects.requireNonNull(cardDrawable);
            throw new IllegalArgumentException("Invalid radius " + radius + ". Must be >= 0");
        }
        // Adding 0.5 and truncating rounds half up for non-negative input: 3.4 gives 3 and 3.5
        // gives 4.
        final float rounded = (int) (radius + 0.5f);
        // The drawable is marked and redrawn only when the rounded radius differs, but padding is
        // recomputed every time.
        if (cardDrawable.f != rounded) {
            cardDrawable.f = rounded;
            cardDrawable.l = true;
            cardDrawable.invalidateSelf();
        }
        this.updatePadding(cardView);
    }

    @Override
    public final void accept(final Object client, final Object completion) throws RemoteException {
        final Parcelable request = (RemoteRequest) this.delegate;
        final RemoteClient remoteClient = (ServiceClient) client;
        final TaskCompletion taskCompletion = (TaskCompletion) completion;
        final X5 proxy = (ServiceProxy) remoteClient.getService();
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(proxy.l);
        // A leading 0 marks an absent request and a 1 means the parcelled request follows, so the
        // receiver can tell the two apart.
        if (request == null) {
            data.writeInt(0);
        }
        else {
            data.writeInt(1);
            request.writeToParcel(data, 0);
        }
        try {
            // Transaction code 1 is sent with no reply parcel and flag 1, the binder one-way flag,
            // so the call does not wait for a result.
            proxy.k.transact(1, data, null, 1);
        }
        finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            data.recycle();
        }
        // The task completes with null only after the transaction was sent without an exception.
        taskCompletion.task.setResult(null);
    }
}
