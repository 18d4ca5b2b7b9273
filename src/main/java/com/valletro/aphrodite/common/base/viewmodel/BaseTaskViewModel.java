package com.valletro.aphrodite.common.base.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseTaskViewModel extends ViewModel {

    /** Runs the task on the io scheduler and delivers its result, or a failure, on the main thread. */
    protected Observable<DataResult> runTask(Callable<DataResult> task) {
        return Observable.fromCallable(task)
                .onErrorReturn(e -> DataResult.fail(e.getMessage()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
