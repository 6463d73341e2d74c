/*
 * Subscribes one listener to the service's meta, queue, shuffle, repeat and service-connected
 * broadcasts, delivered on the main thread, and keeps the subscription in the presenter's
 * disposables so it ends with them. The view is attached and also kept as queueSource before the
 * listener is built.
 */
package queuepager;

import android.content.Intent;
import android.content.IntentFilter;

import base.BasePresenter;
import broadcasts.Broadcasts;
import com.lanlabex.bmplayer.BMPApplication;
import com.lanlabex.bmplayer.ui.views.QueuePagerView;
import disposables.CompositeDisposable;
import errors.ErrorLogger;
import mainthread.AndroidSchedulers;
import playback.service.QueueMetaListener;

/** Keeps the now-playing pager in step with the service's broadcasts. */
public final class QueuePagerPresenter extends BasePresenter {
    public Object queueSource;

    public QueuePagerPresenter() {
        super(0);
    }

    public void bind(QueuePagerView view) {
        attachView(view);
        queueSource = view;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanlabex.bmplayer.metachanged");
        filter.addAction("com.lanlabex.bmplayer.queuechanged");
        filter.addAction("com.lanlabex.bmplayer.shufflechanged");
        filter.addAction("com.lanlabex.bmplayer.repeatchanged");
        filter.addAction("com.lanlabex.bmplayer.serviceconnected");
        QueueMetaListener listener = new QueueMetaListener(this);
        ((CompositeDisposable) disposables).add(Broadcasts.observe(BMPApplication.getAppContext(), filter)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(listener, new ErrorLogger(17)));
        // One synthetic service-connected intent goes straight to the listener on the calling
        // thread, so the pager fills without waiting for the next broadcast.
        listener.accept(new Intent("com.lanlabex.bmplayer.serviceconnected"));
    }
}
