/*
 * Ties a video player, a page-change executor, two preload scroll listeners and a shake detector
 * to the fragment's own activate/deactivate calls and to the Android lifecycle. activate and
 * deactivate show or hide and restore or release the player, resume or pause the executor, and
 * register or unregister the shake sensor. The Android callbacks split player release and restore
 * by SDK level. Shake gestures and D-pad keys both move the list by one item. onDestroyView
 * disposes pending preloads, then releases the player and all held ads. Subclasses supply the
 * RecyclerView and resumePlayback.
 */
package com.elrarix.ui.listings.list.paged;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdsHolder;
import settings.SettingsStore;
import app.ui.base.BaseFragment;
import ui.list.preload.PreloadScrollListener;
import app.listings.paged.ListingActionHandler;
import app.listings.paged.ListingFilterState;
import app.listings.paged.ListingMarker;
import app.listings.paged.ListingPagedListAdapter;
import app.listings.paged.ListingPreloader;
import app.network.NetworkLiveData;
import app.player.wrapper.CacheUtilWrapper;
import app.player.wrapper.ExoPlayer2Wrapper;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.util.Util;
import com.squareup.seismic.ShakeDetector;
import io.reactivex.disposables.Disposable;
import ru.terrakok.cicerone.Router;

/**
 * Base abstract fragment for paged listing lists
 *
 */
public abstract class ListingPagedListFragmentAbstract extends BaseFragment {


	public SettingsStore settingsStore;
	public final AdsHolder adsHolder = new AdsHolder();

	public NetworkLiveData networkState;
	
	public ListingPagedListManagerExecutor listingExecutor;

	@Nullable
	public abstract RecyclerView getRecyclerView();
	
	public ExoPlayer2Wrapper player;

	public void attachScrollListener(@NonNull RecyclerView rv, @NonNull ListingPagedListAdapter listingPagedListAdapter) {//TODO move to adapter
		// The listener is kept in scrollListener so that onDestroyView can dispose its pending
		// preload and release what it preloaded.
		scrollListener = new PreloadScrollListener(new ListingActionHandler(listingPagedListAdapter, cacheUtil), 1, 1, 100, true);
		rv.addOnScrollListener(scrollListener);
	}
	public CacheUtilWrapper cacheUtil;
	public PreloadScrollListener scrollListener;

	public ListingMarker pagingListener;

	public PreloadScrollListener pageScrollListener;
	
	public Router router;
	public Toast toast;
	
	@Override
	public boolean deactivate() {
		// When the base class returns true, this returns true at once and leaves the player,
		// executor and sensor untouched.
		if (super.deactivate()) return true;
		
		if (player != null) {
			player.release();
			// The view is hidden only after release, and only when a player exists.
			player.playerView.setVisibility(View.INVISIBLE);
		}

		if (listingExecutor != null) listingExecutor.onPause();

		unregisterSensor();
		return false;
	}

	@Override
	public boolean activate() {
		// As in deactivate, a true result from the base class skips every step below.
		if (super.activate()) return true;
		
		if (player != null){
			player.playerView.setVisibility(View.VISIBLE);
			player.restore();
		}

		if (listingExecutor != null) listingExecutor.onResume();

		// Playback resumes only after the player is restored and the executor is resumed, and the
		// sensor is registered last.
		resumePlayback();
		registerSensor();
		return false;
	}
	
	public abstract void resumePlayback();

	/**
	 * Returns null when the fragment has no arguments. A value of another type stored under
	 * "ARG_CONFIG" makes the cast throw ClassCastException.
	 */
	public ListingFilterState getConfig() {
		Bundle bundle = getArguments();
		if (bundle != null)
			return (ListingFilterState) bundle.getSerializable("ARG_CONFIG");

		return null;
	}

	public ShakeDetector sensorListener;


	/**
	 * settingsStore must be set before this runs, since its shake mode is read first. Any mode
	 * other than "disabled" builds the detector once and reuses it on later calls. "disabled"
	 * stops the detector and drops it, so the next enabled call builds a new one.
	 */
	public final void registerSensor() {
		if (!settingsStore.getShakeMode().equals("disabled")) {
			SensorManager sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
			if (sensorListener == null)
				sensorListener = new ShakeDetector(() -> {
					RecyclerView recyclerView = getRecyclerView();//TODO subscribe rv change
					if (recyclerView != null) {
						scrollToNextItem(recyclerView);
					}
				});
			
			// An unrecognised mode leaves the sensitivity unchanged.
			switch (settingsStore.getShakeMode()) {
				case "low":
					// "low" maps to the hard setting, so a stronger shake is needed. "high" maps
					// to the light one.
					sensorListener.setSensitivity(ShakeDetector.SENSITIVITY_HARD);
					break;
				case "normal":
					sensorListener.setSensitivity(ShakeDetector.SENSITIVITY_MEDIUM);
					break;
				case "high":
					sensorListener.setSensitivity(ShakeDetector.SENSITIVITY_LIGHT);
					break;
			}

			// register the accelerometer only once; with no accelerometer, every later call looks
			// the sensor up again.
			sensorListener.start(sensorManager, SensorManager.SENSOR_DELAY_FASTEST);

		} else {
			unregisterSensor();
			sensorListener = null;
		}
	}

	/**
	 * Repeated calls do nothing once the detector is stopped, and registerSensor registers again.
	 */
	public final void unregisterSensor() {
		if (sensorListener != null) {
			sensorListener.stop();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Key events are observed for the lifetime of the fragment's view. With the first visible
		// item at 5, DPAD_UP scrolls to 4. At 0 it gets -1 and does nothing, and an empty list
		// (-1) gives -2, which is also skipped.
		viewModel.keyEvent.observe(getViewLifecycleOwner(), event -> {
			RecyclerView recyclerView = getRecyclerView();//TODO subscribe rv change
			if (recyclerView == null) return;

			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
					&& recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
				int i = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() - 1;
				if (i >= 0) {
					recyclerView.smoothScrollToPosition(i);
				}
			}

			if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
				scrollToNextItem(recyclerView);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both preload listeners drop their subscription and preloaded items before the player and
		// the held ads are released.
		if (pageScrollListener != null) {
			Disposable disposable = pageScrollListener.pendingPreload;
			if (disposable != null) {
				disposable.dispose();
			}
			pageScrollListener.releasePreloaded();
		}

		if (scrollListener != null) {
			Disposable disposable = scrollListener.pendingPreload;
			if (disposable != null) {
				disposable.dispose();
			}
			scrollListener.releasePreloaded();
		}

		if (player != null){
			player.release();
			player.playerView.setVisibility(View.INVISIBLE);
		}

		adsHolder.releaseAll();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Release and restore are paired by Util.SDK_INT. When it is 23 or less they happen in
		// onPause/onResume, and above 23 in onStop/onStart.
		if (player != null && Util.SDK_INT <= 23) {
			player.release();
		}
		// The sensor is stopped on every pause, whatever the SDK level.
		unregisterSensor();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restore also needs the fragment to be shown, while release in onPause has no such check.
		if (player != null && isShownInHierarchy()) {
			if (Util.SDK_INT <= 23) {// TODO check not only android sdk
				player.restore();
			}
		}
		registerSensor();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);

		if (player != null) {
			// Saving the start position comes first, and the fields are read after it runs.
			// Nothing is written when there is no player.
			player.saveStartPosition();
			boolean playWhenReady = player.playWhenReady;
			int windowIndex = player.windowIndex;
			long playbackPosition = player.positionMs;

			outState.putBoolean("EXOPLAYER2WRAPPER_KEY_AUTO_PLAY", playWhenReady);
			outState.putInt("EXOPLAYER2WRAPPER_KEY_WINDOW", windowIndex);
			outState.putLong("EXOPLAYER2WRAPPER_KEY_POSITION", playbackPosition);
			outState.putString("EXOPLAYER2WRAPPER_KEY_URI", player.uri);
			outState.putInt("EXOPLAYER2WRAPPER_KEY_REPEAT_MODE", player.repeatMode);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (player != null && isShownInHierarchy()) {
			if (Util.SDK_INT > 23) {// TODO check not only android sdk
				player.restore();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (player != null && Util.SDK_INT > 23) {
			player.release();
		}
	}

	public void attachPageScrollListener(@NonNull RecyclerView rv, @NonNull ListingPagedListAdapter listingPagedListAdapter) {
		// The preloader is created only when the context is valid, and it takes the recycler
		// view's size at call time. Before layout, both width and height are 0.
		if (app.util.text.StringUtils.isContextValid(requireContext())) {
			pageScrollListener = new PreloadScrollListener(new ListingPreloader(listingPagedListAdapter, Glide.with(requireContext()), rv.getWidth(), rv.getHeight()), 2, 1, 0, false);//init preloader
			rv.addOnScrollListener(pageScrollListener);
		}
	}

	public final void scrollToNextItem(@NonNull RecyclerView recyclerView) {
		if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;

		// With the last visible item at 7 this scrolls to 8. On an empty list the position is -1,
		// so it scrolls to 0.
		int i = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1;

		if (i >= 0) {
			recyclerView.smoothScrollToPosition(i);
		}
	}

}
