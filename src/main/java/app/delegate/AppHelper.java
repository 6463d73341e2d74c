/*
 * Bundles many unrelated callbacks into one object: kind picks what the constructors build, and
 * delegate holds the object that most interface methods cast to their expected type and forward
 * to, so an instance only works with the methods that match how it was built. The int constructor
 * creates a delegate itself for some kinds, and the other constructors take or wrap one. Kind 18
 * acts as a plain holder, where e stores a value and get returns it. The other methods blur
 * bitmaps, close drawers, map values of a map, negate a condition, apply window insets, handle
 * webview-init results and map app set ID failures.
 */
package app.delegate;

import adsconfig.AdsConfig;
import api.StatusException;
import appset.AppSetIdClient;
import callback.ResourceCallback;
import command.ViewCommand;
import compat.AudioAttributesApi26Builder;
import dispatch.CallbackDispatcher;
import entries.StyledEntry;
import events.EventLog;
import functions.Condition;
import functions.Mapper;
import handlers.AsyncHandlerFactory;
import listeners.ResultCallback;
import objects.ObjectUtils;
import provider.ApplicationProvider;
import provider.ApplicationValue;
import provider.ValueProvider;
import recycler.RecyclerHelper;
import registry.CallbackRegistrar;
import requests.Request;
import requests.RequestListener;
import runtime.AdsRuntime;
import screens.RequestScreen;
import signals.SignalGenerator;
import signals.WebViewResult;
import style.StyleReader;
import tasks.PendingResult;
import tasks.ResultContinuation;
import values.ValueStore;
import viewcompat.InsetsListener;
import viewcompat.ViewInsetsSupport;
import viewcompat.ViewLayout;
import viewcompat.WindowInsetsCompat;
import views.ViewStateCallback;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.g_2;
import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.view.menu.o_2;
import androidx.appcompat.view.menu.q_2;
import androidx.appcompat.widget.W0_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.internal.ads.Te;
import com.google.android.gms.internal.ads.WB;
import com.google.android.gms.internal.ads.a8;
import com.google.android.gms.internal.ads.f8;
import com.google.android.material.appbar.AppBarLayout;
import com.lanlabex.bmplayer.BMPApplication;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Multi-purpose callback and helper object; {@code kind} selects the behaviour and
 * {@code delegate} holds the state it works on.
 */
public final class AppHelper implements W0_2, StyleReader, ViewCommand, androidx.emoji2.text.k_2, RequestListener, Mapper, Condition, ValueStore, WB, CallbackRegistrar, ResultContinuation, ValueProvider, InsetsListener, com.google.android.material.internal.E_2 {

    /**
     * Methods cast this to the type they need, so calling a method whose cast does not match what
     * was stored ends in a ClassCastException.
     */
    public Object delegate;
    /**
     * Read only by the int constructor and by the switches in e and get; the other methods ignore
     * it.
     */
    public int kind;
    public static AppHelper instance;

    public AppHelper(int kind) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.kind = kind;
        // Kinds 10, 11, 13, 28 and the default build a delegate here; kind 18 leaves it null until
        // e stores one.
        switch (this.kind) {
            case 10:
                this.delegate = new HashMap();
                break;
            case 11:
                // API 26 and above get the platform-specific builder, older releases a
                // MultiDelegate; both are constructed with 10.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.delegate = new AudioAttributesApi26Builder(10);
                    break;
                } else {
                    this.delegate = new MultiDelegate(10);
                    break;
                }
            case 13:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 a factory creates the handler; below that, the hidden
                // Handler(Looper, Callback, boolean) constructor is called by reflection with true
                // as its third argument.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = AsyncHandlerFactory.create(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{mainLooper, null, Boolean.TRUE});
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e2) {
                        // If the constructor itself threw, its cause is unwrapped: runtime
                        // exceptions and errors are rethrown as they are, and checked causes are
                        // wrapped in a RuntimeException.
                        Throwable cause = e2.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        } else if (cause instanceof Error) {
                            throw ((Error) cause);
                        } else {
                            throw new RuntimeException(cause);
                        }
                    }
                }
                this.delegate = handler;
                break;
            case 18:
                break;
            case 28:
                // The RenderScript context is built from the application context; blurBitmap needs
                // an instance made with this kind.
                this.delegate = RenderScript.create(BMPApplication.getAppContext());
                break;
            default:
                this.delegate = new ArrayDeque();
        }
    }

    public AppHelper(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public AppHelper(Context context, androidx.recyclerview.widget.G_2 component, int mode) {
        this(context, component);
    }

    /**
     * Kind 6 wraps a RecyclerHelper built from the context and the component.
     */
    public AppHelper(Context context, androidx.recyclerview.widget.G_2 component) {
        this.kind = 6;
        this.delegate = new RecyclerHelper(context, component);
    }

    public AppHelper(Context context) {
        this.kind = 9;
        // Keeps the application context of whatever context is passed, not the context itself.
        this.delegate = context.getApplicationContext();
    }


    /**
     * Blurs the bitmap in place: its pixels are copied into an input allocation, the blur
     * intrinsic writes into a second allocation of the same type, and the result is copied back
     * into the same bitmap.
     */
    @SuppressWarnings("resource")
    public final void blurBitmap(Bitmap bitmap, int blurLevel) {
        ScriptIntrinsicBlur blurScript = null;
        Allocation input = null, output = null;
        try {
            try {
                // The four-channel 8-bit element below expects an ARGB_8888 bitmap.
                input = Allocation.createFromBitmap((RenderScript) this.delegate, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                output = Allocation.createTyped((RenderScript) this.delegate, input.getType());
                blurScript = ScriptIntrinsicBlur.create((RenderScript) this.delegate, Element.U8_4((RenderScript) this.delegate));

                blurScript.setInput(input);
                blurScript.setRadius(blurLevel);
                blurScript.forEach(output);
                output.copyTo(bitmap);
            } finally {
                if (input != null) {
                    input.destroy();
                }
                if (output != null) {
                    output.destroy();
                }
                if (blurScript != null) {
                    blurScript.destroy();
                }
            }
        } catch (Throwable th) {
            // Any throwable, checked ones included, leaves unchanged through rethrow.
            throw rethrow(th);
        }
    }

    @Override
    public final boolean closeDrawerIfOpen(View view) {
        // Returns true only when the drawer is open and not locked open; a drawer locked open is
        // left as it is.
        if (((DrawerLayout) this.delegate).isDrawerOpen(view) && ((DrawerLayout) this.delegate).getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            ((DrawerLayout) this.delegate).closeDrawer(view);
            return true;
        }
        return false;
    }

    public final void hideView(View view) {
        // The view is set to GONE only when it has a parent, but the callback gets state 0 in
        // every case.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((ViewStateCallback) this.delegate).onStateChanged(0);
    }

    @Override
    public final void t(Throwable th) {
        AdsRuntime.INSTANCE.exceptionReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        SignalGenerator generator = (SignalGenerator) this.delegate;
        EventLog.record(generator.eventSink, generator.eventSource, "sgf", new Pair("sgf_reason", th.getMessage()), new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.delegate).initAttempts.get())));
        Te.e("Failed to initialize webview for loading SDKCore. ", th);
        a8 retryFlag = f8.C8;
        AdsConfig config = AdsConfig.INSTANCE;
        // A retry needs the boolean flag found under f8.C8 to be set and no earlier success marked
        // by e.
        if (((Boolean) config.flags.get(retryFlag)).booleanValue() && !((SignalGenerator) this.delegate).webViewInitialized.get()) {
            SignalGenerator retryGenerator = (SignalGenerator) this.delegate;
            // The counter goes up on every failure that gets this far. With a limit of 3 under
            // f8.D8, counts 0, 1 and 2 lead to a retry, and once the counter reads 3 no further
            // attempt is made.
            int andIncrement = retryGenerator.initAttempts.getAndIncrement();
            a8 retryLimitFlag = f8.D8;
            if (andIncrement < ((Integer) config.flags.get(retryLimitFlag)).intValue()) {
                ((SignalGenerator) this.delegate).initializeWebViewForSignalCollection();
            }
        }
    }

    @Override
    public final void c(o_2 menu, MenuItem menuItem) {
        ((i_2) this.delegate).p.removeCallbacksAndMessages(menu);
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) obj;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object value = entry.getValue();
            entry.setValue(((Mapper) this.delegate).apply(value));
        }
        return map;
    }

    @Override
    public final void b(ResourceCallback resourceCallback) {
        // At most one worker thread, no core threads and an unbounded queue; with
        // allowCoreThreadTimeOut the idle worker ends after 15 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new androidx.emoji2.text.a_2("EmojiCompatInitializer"));
        executor.allowCoreThreadTimeOut(true);
        // The task gets this helper, the callback and the executor.
        executor.execute(new androidx.emoji2.text.m_2(this, resourceCallback, executor));
    }

    @Override
    public final void e(Object obj) {
        switch (this.kind) {
            case 18:
                this.delegate = obj;
                break;
            default:
                WebViewResult result = (WebViewResult) obj;
                Te.b("Initialized webview successfully for SDKCore.");
                a8 retryFlag = f8.C8;
                AdsConfig config = AdsConfig.INSTANCE;
                // Only when the flag is set are an "sgs" event with the attempt count recorded and
                // webViewInitialized set, and that set stops t from retrying.
                if (((Boolean) config.flags.get(retryFlag)).booleanValue()) {
                    SignalGenerator generator = (SignalGenerator) this.delegate;
                    EventLog.record(generator.eventSink, generator.eventSource, "sgs", new Pair("sgi_rn", Integer.toString(generator.initAttempts.get())));
                    ((SignalGenerator) this.delegate).webViewInitialized.set(true);
                }
                break;
        }
    }

    @Override
    public final void g(o_2 menu, q_2 item) {
        h_2 nextInfo;
        ((i_2) this.delegate).p.removeCallbacksAndMessages(null);
        int size = ((i_2) this.delegate).r.size();
        int i = 0;
        // Looks for the entry in r whose b is this menu, compared by reference; when none matches,
        // the index ends at -1 and nothing is posted.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((h_2) ((i_2) this.delegate).r.get(i)).b) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        int next = i + 1;
        // The entry after the match is passed on, or null when the match is last: with 3 entries
        // and the match at index 2, index 3 is not below 3, so null.
        if (next < ((i_2) this.delegate).r.size()) {
            nextInfo = (h_2) ((i_2) this.delegate).r.get(next);
        } else {
            nextInfo = null;
        }
        g_2 hoverAction = new g_2(this, nextInfo, item, menu, 0);
        // Posts the hover action 200 ms from now, with the menu as token so that c or the next
        // call to g can cancel it.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        i_2 popup = (i_2) this.delegate;
        popup.p.postAtTime(hoverAction, menu, uptimeMillis);
    }

    @Override
    public final WindowInsetsCompat d(View view, WindowInsetsCompat insets, padding.PaddingValues padding) {
        // The inset amounts are added into padding itself, which then holds the new totals; the
        // top is not changed.
        padding.bottom = insets.getBottom() + padding.bottom;
        // In RTL start takes the right inset and end the left. With left 10 and right 20 in RTL,
        // start grows by 20 and end by 10.
        boolean isRtl = ViewLayout.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
        int left = insets.getLeft();
        int right = insets.getRight();
        int start = padding.start += isRtl ? right : left;
        int end = padding.end += isRtl ? left : right;
        ViewLayout.setPaddingRelative(view, start, padding.top, end, padding.bottom);
        // The insets are returned as they came in, not consumed.
        return insets;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
        // Insets are kept only while the app bar fits system windows; otherwise null is stored.
        boolean fits = ViewInsetsSupport.fitsSystemWindows(appBarLayout);

        // Work happens only when the stored value changes; drawing is then turned on only when E
        // is set and the top inset is above 0, and a layout pass is requested.
        if (!ObjectUtils.equals(appBarLayout.p, fits ? insets : null)) {
            appBarLayout.p = fits ? insets : null;
            appBarLayout.setWillNotDraw(!(appBarLayout.E != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final void requestSignals(Request request) {
        RequestScreen screen = (RequestScreen) this.delegate;
        screen.handleRequest(request);
    }

    // Falls back to the secondary client for some status codes and turns others into descriptive failures.
    @Override
    public final Object then(PendingResult result) {
        AppSetIdClient client = (AppSetIdClient) this.delegate;
        PendingResult outcome;
        // A success or a cancelled result passes through unchanged, as does a failure whose
        // exception is not a StatusException.
        if (!result.isSuccessful() && !result.canceled) {
            Exception e = result.getException();
            if (e instanceof StatusException) {
                int code = ((StatusException) e).status.code;
                // Codes 43001, 43002, 43003 and 17 replace the result with a request to the
                // fallback client. Code 43000 and code 15 each become a new failed result with
                // their own message, and any other code returns the original failure.
                if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                    if (code == 43000) {
                        Exception error = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                        PendingResult failed = new PendingResult();
                        failed.setException(error);
                        result = failed;
                    } else if (code == 15) {
                        Exception error = new Exception("The operation to get app set ID timed out. Please try again later.");
                        outcome = new PendingResult();
                        outcome.setException(error);
                        return outcome;
                    }
                } else {
                    result = client.fallback.request();
                }
            }
        }
        outcome = result;
        return outcome;
    }

    @Override
    public final boolean test(Object obj) {
        // Returns the opposite of the delegate condition for the same input.
        return !((Condition) this.delegate).test(obj);
    }

    @Override
    public final int readStyleValue(Object obj) {
        // Reads the field straight from the entry; the delegate is not used.
        return ((StyledEntry) obj).styleValue;
    }

    @Override
    public final boolean readStyleFlag(Object obj) {
        return ((StyledEntry) obj).styleFlag;
    }

    @Override
    public final void registerCallback(ResultCallback callback) {
        ((CallbackDispatcher) this.delegate).registerCallback(callback);
    }


    @Override
    public final Object get() {
        // Kind 18 returns the stored value, which stays null until e runs. Other kinds wrap the
        // provider's Application in a new ApplicationValue on every call.
        switch (this.kind) {
        case 18:
            return this.delegate;
        default:
            Application application = (Application) ((ApplicationProvider) this.delegate).get();
            return new ApplicationValue(application);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler asks for no throws
     * clause. The unchecked cast keeps the original throwable, and the return type lets callers
     * write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
