package com.lanlabex.bmplayer.ui.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.q_2;
import com.lanlabex.bmplayer.ui.views.QueuePagerView;
import queue.QueueEntry;
import queuepager.QueuePagerPresenter;
import sources.QueueSource;

import java.util.ArrayList;
import java.util.List;

/** The now-playing pager: shows the queue entry at the current position. */
public class QueuePagerFragment extends q_2 implements QueuePagerView, QueueSource {
    public final QueuePagerPresenter presenter = new QueuePagerPresenter();
    public List<QueueEntry> items = new ArrayList<>();
    public int position;
    TextView page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = new TextView(inflater.getContext());
        page.setGravity(Gravity.CENTER);
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter.bind(this);
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
    }

    public void updateQueue(int position, List<QueueEntry> items) {
        this.items = items;
        updateMetadata(position);
    }

    public void updateMetadata(int position) {
        this.position = position;
        if (page == null) return;
        if (position < 0 || position >= items.size()) {
            page.setText(null);
        } else {
            QueueEntry e = items.get(position);
            page.setText(e.song.title + "\n" + e.song.artistName);
        }
    }
}
