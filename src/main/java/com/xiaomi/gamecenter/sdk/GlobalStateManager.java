/*
 * A process-wide singleton with two LiveData streams. fastLoginState changes only through
 * setFastLoginState, which moves to the main thread so that setValue can be called from any
 * thread. networkState is lazy: its receiver is registered only while the LiveData has at least
 * one active observer. Each time it becomes active it reads the current connectivity first, so a
 * new observer gets a value at once.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valletro.aphrodite.common.AppExecutors;
import com.valletro.aphrodite.common.utils.AppContextProvider;

/**
 * App-wide state: whether a sign-in finished without the login screen, and the network state
 * (NETWORK_NONE or NETWORK_AVAILABLE), followed while someone observes it.
 */
public class GlobalStateManager {

    public static final int NETWORK_NONE = 1;
    public static final int NETWORK_AVAILABLE = 2;

    private static final GlobalStateManager INSTANCE = new GlobalStateManager();

    private final MutableLiveData<Boolean> fastLoginState = new MutableLiveData<>();

    private final LiveData<Integer> networkState = new LiveData<Integer>() {
        // Set in onActive and reused by onInactive, so the receiver is unregistered from the same
        // context it was registered with.
        private Context context;
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                update();
            }
        };

        @Override
        protected void onActive() {
            context = AppContextProvider.getContext();
            // Runs before registering, so the value is current even if no broadcast arrives.
            update();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        @Override
        protected void onInactive() {
            context.unregisterReceiver(receiver);
        }

        private void update() {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network, or one that is not yet connected, counts as NETWORK_NONE.
            Integer state = info != null && info.isConnected() ? NETWORK_AVAILABLE : NETWORK_NONE;
            // Only real changes are published, so repeated broadcasts with the same state do not
            // notify observers again. getValue is null at first, so the first reading is always
            // set.
            if (!state.equals(getValue())) {
                // setValue is allowed here because onActive and this receiver's onReceive both run
                // on the main thread.
                setValue(state);
            }
        }
    };

    public static GlobalStateManager getInstance() {
        return INSTANCE;
    }

    public LiveData<Boolean> getFastLoginState() {
        return fastLoginState;
    }

    public void setFastLoginState(boolean success) {
        AppExecutors.runOnMainThread(() -> fastLoginState.setValue(success));
    }

    public LiveData<Integer> getNetworkState() {
        return networkState;
    }

    public void reset() {
        // Publishes false rather than leaving the old value, so observers see an explicit non-fast
        // state.
        setFastLoginState(false);
    }
}
