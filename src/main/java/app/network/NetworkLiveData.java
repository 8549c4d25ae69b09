/*
 * Publishes whether the device has a connected network as a Boolean live value. The value is fed
 * by a ConnectivityManager callback and by refreshState, which reads the active network. onActive
 * registers the callback and then calls refreshState, and onInactive unregisters the callback. The
 * shared static currentState starts as UNKNOWN, and every path skips posting while it is UNKNOWN.
 * So the first reading only records a state, and later readings post true or false when the value
 * changes.
 */
package app.network;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import app.livedata.VersionedLiveData;

public class NetworkLiveData extends VersionedLiveData<Boolean> {

  public ConnectivityManager connectivityManager;
  /**
   * Static, so every instance shares it, and each new instance's constructor resets it to UNKNOWN.
   */
  public static NetworkState currentState = NetworkState.UNKNOWN;

  public NetworkLiveData(Application context) {
    currentState = NetworkState.UNKNOWN;
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
    @Override
    public void onAvailable(Network network) {
      // Posts true only when the value is null or false, so a repeated onAvailable posts nothing.
      if (currentState != NetworkState.UNKNOWN && (getValue() == null || !getValue())) {
        postValue(true);
      }
      // Set after the check, so the first callback after UNKNOWN only records the state.
      currentState = NetworkState.AVAILABLE;
    }

    @Override
    public void onLost(Network network) {
      // Posts false only when the value is null or true, so repeated losses post once, and only
      // when no other network is still connected (below API 24 the callback watches every match).
      NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
      if (currentState != NetworkState.UNKNOWN && (getValue() == null || getValue()) && (activeNetwork == null || !activeNetwork.isConnected())) {
        postValue(false);
      }
      currentState = NetworkState.LOST;
    }
  };

  /**
   * Any broadcast it receives re-reads the active network through refreshState; the intent's
   * contents are not read.
   */
  public BroadcastReceiver receiver = new BroadcastReceiver() {
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    @Override
    public void onReceive(Context context, Intent intent) {
      refreshState();
    }
  };

  @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
  public final void refreshState() {
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    if (activeNetwork == null) {
      if (currentState != NetworkState.UNKNOWN && (getValue() == null || getValue())) {
        postValue(false);
      }
      currentState = NetworkState.LOST;
    } else {
      // Posts only when the connected flag differs from the value, e.g. value true and isConnected
      // false posts false; a null value always posts.
      if (currentState != NetworkState.UNKNOWN && (getValue() == null || getValue() != activeNetwork.isConnected())) {
        postValue(activeNetwork.isConnected());
      }
      // A network that exists but is not connected counts as LOST.
      currentState = activeNetwork.isConnected() ? NetworkState.AVAILABLE : NetworkState.LOST;
    }
  }

  @Override
  @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
  public void onActive() {
    super.onActive();
    // From API 24 (N) the callback follows the default network; below that, any network with
    // cellular or Wi-Fi transport matches the request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      connectivityManager.registerDefaultNetworkCallback(networkCallback);
    } else {
      NetworkRequest.Builder builder = new NetworkRequest.Builder()
          .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
          .addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
      connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
    }
    // Takes an immediate reading; on a fresh instance this only moves currentState off UNKNOWN, so
    // later changes can post.
    refreshState();
  }

  @Override
  public void onInactive() {
    super.onInactive();
    // Only the network callback is unregistered here.
    connectivityManager.unregisterNetworkCallback(networkCallback);
  }

  /**
   * UNKNOWN means no reading has been taken yet; while it holds, nothing is posted.
   */
  public enum NetworkState {
    UNKNOWN,
    AVAILABLE,
    LOST
  }
}
