package com.lanlabex.bmplayer.ui.fragments;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.fragment.app.q_2;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.ItemAdapter;
import app.util.AppUtils;
import broadcasts.Broadcasts;
import com.lanlabex.bmplayer.ui.modelviews.ModelView;
import com.lanlabex.bmplayer.ui.views.QueueFragmentView;
import com.lanlabex.bmplayer.ui.views.QueueView;
import disposables.CompositeDisposable;
import errors.ErrorLogger;
import java.util.List;
import loading.QueueLoader;
import mainthread.AndroidSchedulers;
import model.DataSource;
import playback.service.QueueFragmentListener;
import playback.service.QueueFragmentPresenter;
import sources.QueueSource;

/** The queue screen: the queue's songs, the current one marked, kept up to date by its presenter. */
public class QueueFragment extends q_2 implements QueueView, QueueFragmentView, QueueSource {
    public static int r0;
    public final ItemAdapter adapter = new ItemAdapter();
    public QueueFragmentPresenter presenter;
    public RecyclerView list;
    /** The queue's songs. */
    public final DataSource dataSource = AppUtils::getQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setAdapter(adapter);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter = new QueueFragmentPresenter(0);
        presenter.queueSource = this;
        presenter.queueLoader = new QueueLoader(presenter);
        presenter.attachView(this);
        CompositeDisposable disposables = (CompositeDisposable) presenter.disposables;
        disposables.add(Broadcasts.observe(X(), new IntentFilter("com.lanlabex.bmplayer.metachanged"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueueFragmentListener(presenter, 0), new ErrorLogger(0)));
        IntentFilter changed = new IntentFilter("com.lanlabex.bmplayer.queuechanged");
        changed.addAction("com.lanlabex.bmplayer.shufflechanged");
        changed.addAction("com.lanlabex.bmplayer.serviceconnected");
        disposables.add(Broadcasts.observe(X(), changed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueueFragmentListener(presenter, 1), new ErrorLogger(0)));
        new QueueFragmentListener(presenter, 1).accept(null);
    }

    @Override
    public void onDestroyView() { presenter.detachView(); }

    public List getItems() { return adapter.items; }

    public void setItems(List<ModelView> items, int currentPosition) {
        adapter.items = items;
        updateQueue(currentPosition, true);
    }

    /** Marks the current song's row and, if asked, brings it into view. */
    public void updateQueue(int currentPosition, boolean scroll) {
        for (int i = 0; i < adapter.items.size(); i++) {
            Object row = adapter.items.get(i);
            if (row instanceof ModelView) ((ModelView) row).highlighted = i == currentPosition;
        }
        adapter.notifyDataSetChanged();
        if (scroll && list != null) list.scrollToPosition(currentPosition);
    }
}
