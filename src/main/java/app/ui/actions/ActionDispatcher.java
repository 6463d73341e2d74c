/*
 * Packs many small callbacks into one class, where kind selects the behaviour in accept, apply and
 * test. accept logs through UiHelpers.logFailure for every kind. apply reads a field from its
 * argument, test filters entries, events, intents and files, and run clears a cache reached
 * through j3.h_2 while refusing the main thread. The other methods ignore kind: b moves a queue
 * item, l dismisses a dialog, a is empty, and c and d only read a static field.
 */
package app.ui.actions;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.internal.ads.Da;
import com.google.android.gms.internal.ads.Gu;
import com.lanlabex.bmplayer.BMPApplication;
import com.lanlabex.bmplayer.ui.fragments.LibraryController;
import com.lanlabex.bmplayer.ui.fragments.QueueFragment;
import com.lanlabex.bmplayer.ui.modelviews.ItemModelView;
import com.lanlabex.bmplayer.ui.views.UpNextView;

import java.io.File;

import items.ItemViewType;
import app.playlist.PlaylistEntry;
import app.util.AppUtils;
import app.util2.UiHelpers;

import java.util.Objects;

public final class ActionDispatcher implements n2.e_2, O0.e_2, W3.h_2, n2.a_2, e3.c_2, e3.b_2, W3.d_2, O0.c_2, W3.a_2, a3.c_2, K0.j_2 {

    /**
     * Picks the branch in accept, apply and test; unlisted values fall to each switch's default.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void accept(Object obj) {
        int k = kind;
        // The cast happens before the switch, so a non-Throwable argument throws
        // ClassCastException for every kind, even though no branch uses it.
        Throwable throwable = (Throwable) obj;
        switch (k) {
            case 9: {
                UiHelpers.logFailure();
                return;
            }
            case 13: {
                UiHelpers.logFailure();
                return;
            }
            case 14: {
                UiHelpers.logFailure();
                return;
            }
            case 15: {
                UiHelpers.logFailure();
                return;
            }
            case 16: {
                UiHelpers.logFailure();
                return;
            }
            case 21: {
                int i = UpNextView.o;
                UiHelpers.logFailure();
                return;
            }
            case 23: {
                int i = UpNextView.o;
                UiHelpers.logFailure();
                return;
            }
            default: {
                UiHelpers.logFailure();
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        int k = kind;
        switch (k) {
            case 11: {
                ItemViewType itemViewType = (ItemViewType) obj;
                // Kind 11 assumes the item is an ItemModelView and returns its b field; test kinds
                // 10 and 12 check for that type.
                return ((ItemModelView) itemViewType).b;
            }
            default:
                // Every other kind expects an N0.b_2 and returns its a field.
                return ((N0.b_2) obj).a;
        }
    }

    @Override
    public final void b(int from, int to) {
        // Arguments pass to AppUtils.moveQueueItem in the same order, from then to.
        AppUtils.moveQueueItem(from, to);
    }

    @Override
    public final void c(Gu gu) {
        int i = LibraryController.q0;
    }

    @Override
    public final void d() {
        int i = QueueFragment.r0;
    }

    @Override
    public final void l(K0.k_2 dialog) {
        dialog.dismiss();
    }

    @Override
    public final void run() {
        j3.h_2 instance = j3.h_2.f(BMPApplication.b());
        // A null instance fails here with NullPointerException, before the thread check.
        Objects.requireNonNull(instance);
        // the disk cache may only be cleared off the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("YOu must call this method on a background thread");
        }
        ((Da) instance.b.p).a().clear();
    }

    @Override
    public final boolean test(Object obj) {
        int k = kind;
        // Kinds 1, 2, 4, 18 and 22 pass an item exactly when its c flag is true.
        switch (k) {
            case 1: {
                F2.h_2 entry = (F2.h_2) obj;
                int i = LibraryController.q0;
                return entry.c;
            }
            case 2: {
                a3.i_2 item = (a3.i_2) obj;
                return item.c;
            }
            case 4: {
                s2.a_2 item = (s2.a_2) obj;
                return item.c;
            }
            case 7: {
                g3.c_2 event = (g3.c_2) obj;
                int i = QueueFragment.r0;
                return event.a == 2;
            }
            case 8: {
                g3.c_2 event = (g3.c_2) obj;
                int i = QueueFragment.r0;
                // Kind 8 passes events whose c is at or above 0.0f, so 0.0f passes and NaN fails.
                return event.c >= 0.0f;
            }
            case 10: {
                ItemViewType itemViewType = (ItemViewType) obj;
                return itemViewType instanceof ItemModelView;
            }
            case 12: {
                ItemViewType itemViewType = (ItemViewType) obj;
                return itemViewType instanceof ItemModelView;
            }
            case 17:
                // Kind 17 rejects only queue-changed intents whose from_user extra is true; any
                // other action, or a missing extra (read as false), passes.
                return !"com.lanlabex.bmplayer.queuechanged".equals(((Intent) obj).getAction()) || !((Intent) obj).getBooleanExtra("from_user", false);
            case 18: {
                F2.h_2 entry = (F2.h_2) obj;
                return entry.c;
            }
            case 22: {
                s2.a_2 item = (s2.a_2) obj;
                return item.c;
            }
            case 26:
                // Kind 26 also rejects null, because instanceof is false for it.
                return obj instanceof PlaylistEntry;
            default:
                // The default kind passes only a non-null File that exists on disk; a non-File
                // argument throws ClassCastException.
                File file = (File) obj;
                return file != null && file.exists();
        }
    }
}
