/*
 * Turns a burst of RecyclerView adapter change callbacks into a single completion signal.
 * observeAdapter registers this observer on one adapter and returns a CompletableSubject. Each
 * change callback restarts a 300 ms main-thread timer. When the timer fires without being
 * restarted, the subject completes and the observer unregisters itself. Only one adapter is
 * observed at a time, so observing a new one first drops the previous adapter and its pending
 * timer.
 */
package ui.list.preload;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.CompletableSubject;

import java.util.concurrent.TimeUnit;

/**
 * Observes adapter changes and tells us IF something changed.
 */
public class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
	public RecyclerView.Adapter adapter;
	@Nullable public Disposable pendingNotify;
	@Nullable public CompletableSubject changeSubject;
	
	/**
	 * Observes change events of the target {@link RecyclerView.Adapter}
	 * @param target the adapter to observe
	 */
	@NonNull
	public CompletableSubject observeAdapter (@NonNull RecyclerView.Adapter target) {
		// Cancels a timer started by the old adapter, since its callback reads the changeSubject
		// field and would otherwise complete the new subject.
		if (pendingNotify != null) pendingNotify.dispose();
		
		try {
			if (this.adapter != null) {
				this.adapter.unregisterAdapterDataObserver(this);
				this.adapter = null;
			}
		} catch (Exception ignore) {}
		this.changeSubject = null;
		
		this.adapter = target;
		this.changeSubject = CompletableSubject.create();
		try {
			target.registerAdapterDataObserver(this);
		} catch (Exception e) {
			// A registration failure, such as this observer already being registered on the
			// target, is reported through the returned subject instead of being thrown.
			changeSubject.onError(e);
		}
		return changeSubject;
	}
	
	/**
	 * detach adapter
	 */
	public void detachAdapter() {
		if (pendingNotify != null) pendingNotify.dispose();
		
		try {
			if (this.adapter != null) {
				this.adapter.unregisterAdapterDataObserver(this);
				this.adapter = null;
			}
		} catch (Exception ignore) {}
		changeSubject = null;
	}
	
	@Override public void onChanged() {
		super.onChanged();
		scheduleChangeNotify();
	}
	
	@Override
	public void onItemRangeChanged(int positionStart, int itemCount) {
		super.onItemRangeChanged(positionStart, itemCount);
		scheduleChangeNotify();
	}
	
	@Override
	public void onItemRangeInserted(int positionStart, int itemCount) {
		super.onItemRangeInserted(positionStart, itemCount);
		scheduleChangeNotify();
	}
	
	@Override
	public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
		super.onItemRangeMoved(fromPosition, toPosition, itemCount);
		scheduleChangeNotify();
	}
	
	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		super.onItemRangeRemoved(positionStart, itemCount);
		scheduleChangeNotify();
	}
	
	public final void scheduleChangeNotify() {
		// Disposing the previous timer restarts the delay on every change. Changes at 0, 200 and
		// 400 ms complete the subject once, at 700 ms.
		if (pendingNotify != null) pendingNotify.dispose();
		
		TimeUnit unit = TimeUnit.MILLISECONDS;
		Scheduler scheduler = AndroidSchedulers.mainThread();
		pendingNotify = Completable.timer(300L, unit, scheduler)
			.subscribe(() -> {
				if (changeSubject != null) changeSubject.onComplete();
				// After completing, the observer detaches, so later changes schedule nothing until
				// observeAdapter is called again.
				detachAdapter();
			},
			throwable -> Log.e("OCLAdapterDataObserver", throwable.getMessage(), throwable)
		);
	}
	
	@Override
	public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
		super.onItemRangeChanged(positionStart, itemCount, payload);
		scheduleChangeNotify();
	}
	
	/**
	 * Detaches the adapter after the given delay
	 * @param duration duration in {@code unit}
	 * @param unit time unit
	 */
	public void debounceChanges(long duration, @NonNull TimeUnit unit) {
		Scheduler scheduler = AndroidSchedulers.mainThread();
		// Unlike scheduleChangeNotify, this timer only detaches. detachAdapter sets changeSubject
		// to null, so the subject never completes through this path.
		pendingNotify = Completable.timer(duration, unit, scheduler)
			.subscribe(
				this::detachAdapter,
				throwable -> Log.e("OCLAdapterDataObserver", throwable.getMessage(), throwable)
			);
	}
}
