package ui.list.preload;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import g.a.a0.b.b;
import g.a.a0.e.a.e_2;
import g.a.d0.a;
import g.a.q;
import g.a.x.c_2;

import java.util.concurrent.TimeUnit;

/**
 * Observes adapter changes and tells us IF something changed.
 */
public class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
	public RecyclerView.Adapter adapter;
	@Nullable public c_2 pendingNotify;
	@Nullable public a changeSubject;
	
	/**
	 * Observes change events of the target {@link RecyclerView.Adapter}
	 * @param target the adapter to observe
	 */
	@NonNull
	public a observeAdapter (@NonNull RecyclerView.Adapter target) {
		// The old adapter is unregistered before target is registered, so this observer is
		// attached to only one adapter at a time.
		if (pendingNotify != null) pendingNotify.g();
		
		try {
			if (this.adapter != null) {
				this.adapter.unregisterAdapterDataObserver(this);
				this.adapter = null;
			}
		} catch (Exception ignore) {}
		this.changeSubject = null;
		
		this.adapter = target;
		this.changeSubject = new a();
		try {
			// Registering an observer twice throws. The failure goes to the subject, and the
			// subject is still returned.
			target.registerAdapterDataObserver(this);
		} catch (Exception e) {
			changeSubject.a(e);
		}
		return changeSubject;
	}
	
	/**
	 * detach adapter
	 */
	public void detachAdapter() {
		if (pendingNotify != null) pendingNotify.g();
		
		try {
			if (this.adapter != null) {
				this.adapter.unregisterAdapterDataObserver(this);
				this.adapter = null;
			}
		} catch (Exception ignore) {}
		// Once changeSubject is null, a later scheduled notify skips notifying.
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
		if (pendingNotify != null) pendingNotify.g();
		
		TimeUnit unit = TimeUnit.MILLISECONDS;
		q scheduler = g.a.w.a.a.a();
		b.a(unit, "unit is null");
		b.a(scheduler, "scheduler is null");
		// The delay is 300 milliseconds. The callback notifies and then detaches, so each
		// observeAdapter call gets at most one notification. Call observeAdapter again to keep
		// listening.
		pendingNotify = new e_2(300L, unit, scheduler)
			.a(() -> {
				if (changeSubject != null) changeSubject.a();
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
		q scheduler = g.a.w.a.a.a();
		b.a(unit, "unit is null");
		b.a(scheduler, "scheduler is null");
		// This path only detaches. It never notifies changeSubject.
		pendingNotify = new e_2(duration, unit, scheduler)
			.a(
				this::detachAdapter,
				throwable -> Log.e("OCLAdapterDataObserver", throwable.getMessage(), throwable)
			);
	}
}
