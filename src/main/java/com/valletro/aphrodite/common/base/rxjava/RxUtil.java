/*
 * Applies the usual threading to an Observable: work on the io scheduler and delivery on the main
 * thread, which LiveData.setValue in the observers requires.
 */
package com.valletro.aphrodite.common.base.rxjava;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /** Runs the request on the io scheduler and answers the observer on the main thread. */
    public static <T> void subscribe(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
