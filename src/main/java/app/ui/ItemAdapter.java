/*
 * Holds the items shown in a list and delegates counting, view types, binding and holder creation
 * to the items themselves, each cast to ItemViewType. New lists go through submitListWith, which
 * computes the change on background workers and hands the result to a kind-0 CallbackHub on the
 * main thread, where the list is replaced. When no payloads are given, binding falls back to a
 * full bind of the item.
 */
package app.ui;

import support.Util;

import reactive.TaskScheduler;

import observers.CallbackObserver;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.W_2;
import androidx.recyclerview.widget.y0_2;

import disposables.DisposableHandle;

import drawable.state.UpdateListener;

import items.ItemViewType;

import operators.CallableTask;
import operators.ScheduledTask;

import schedulers.MainThread;

import workers.WorkerSchedulers;

import app.view.MediaTask;

import app.util3.Validation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemAdapter extends W_2 {
	public List items;

	public ItemAdapter() {
		this.items = new ArrayList<>();
	}

	@Override  // androidx.recyclerview.widget.W_2
	public final int a() {
		return this.items.size();
	}

	@Override  // androidx.recyclerview.widget.W_2
	public final int c(int position) {
		return ((ItemViewType)this.items.get(position)).getViewType();
	}

	@Override  // androidx.recyclerview.widget.W_2
	public final void h(y0_2 viewHolder, int position) {
		((ItemViewType)this.items.get(position)).bind(viewHolder);
	}

	@Override  // androidx.recyclerview.widget.W_2
	public final void i(y0_2 viewHolder, int position, List payloads) {
		if(payloads.isEmpty()) {
			this.h(viewHolder, position);
		}
		else {
			((ItemViewType)this.items.get(position)).bindPayloads(viewHolder, position, payloads);
		}
	}

	@Override  // androidx.recyclerview.widget.W_2
	public final y0_2 j(RecyclerView parent, int viewType) {
		// Creates the holder from the first item whose view type matches; if no current item has
		// that type, e.g. after the list changed, it throws.
		Iterator iterator = this.items.iterator();
		while(iterator.hasNext()) {
			Object item = iterator.next();
			if(viewType == ((ItemViewType)item).getViewType()) {
				return ((ItemViewType)item).createViewHolder(parent);
			}
		}

		throw new IllegalStateException(Util.concat("No ViewHolder found for viewType: ", viewType));
	}

	public final void removeItem(int position) {
		// Out-of-range positions are ignored, e.g. 3 on a three-item list or any position on an
		// empty one.
		if(this.items.size() == 0 || position < 0 || position >= this.items.size()) {
			return;
		}

		this.items.remove(position);
		this.a.f(position, 1);
	}

	public final synchronized DisposableHandle submitList(List items) {
		return this.submitListWith(items, null);
	}

	public final synchronized CallbackObserver submitListWith(List items, UpdateListener updateListener) {
		// Resubmitting the same instance does nothing and returns null, so changes made in place
		// to the current list are never diffed.
		if(this.items == items) {
			return null;
		}

		CallbackHub callbackHub = new CallbackHub(this, items, updateListener, 0);
		// items is not assigned here; the old list stays active until the CallbackHub installs the
		// new one on the main thread.
		MediaTask mediaTask = new MediaTask(this, 2, items);
		ScheduledTask source = new CallableTask(2, mediaTask).subscribeOn(WorkerSchedulers.background);
		TaskScheduler scheduler = MainThread.scheduler();
		return new ScheduledTask(source, scheduler, 0).subscribe(callbackHub, Validation.ON_ERROR_MISSING);
	}
}
