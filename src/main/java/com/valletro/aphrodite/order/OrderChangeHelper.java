package com.valletro.aphrodite.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valletro.aphrodite.common.AppExecutors;

/** Order changes for the screens, one value per change, delivered on the main thread. */
public class OrderChangeHelper {

    public static class OrderChange {
        public final boolean hasNewOrder;

        public OrderChange(boolean hasNewOrder) {
            this.hasNewOrder = hasNewOrder;
        }
    }

    private static OrderChangeHelper instance;

    private final MutableLiveData<OrderChange> orderChangeData = new MutableLiveData<>();

    public static synchronized OrderChangeHelper getInstance() {
        if (instance == null) {
            instance = new OrderChangeHelper();
        }
        return instance;
    }

    /** Drops the session's changes; the next getInstance starts empty. */
    public static synchronized void reset() {
        instance = null;
    }

    public LiveData<OrderChange> getOrderChangeData() {
        return orderChangeData;
    }

    public void onOrderChange(boolean hasNewOrder) {
        OrderChange change = new OrderChange(hasNewOrder);
        AppExecutors.runOnMainThread(() -> orderChangeData.setValue(change));
    }
}
