/*
 * Turns background work and server requests into Observables of DataResult for view models.
 * request runs a NetObservable inside runTask, which moves the work to io, maps errors to failures
 * and delivers on the main thread.
 */
package com.valletro.aphrodite.common.base.viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.valletro.aphrodite.common.base.rxjava.NetObservable;

import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.function.ToIntFunction;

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

    /**
     * One request over the server link as a task: success with the answer when its retCode is 0,
     * otherwise a failure with failureMessage's text for that answer.
     */
    protected <T> Observable<DataResult> request(MessageLite request, String command, Parser<T> parser,
                                                 ToIntFunction<T> retCode, Function<T, String> failureMessage) {
        return runTask(() -> {
            // blockingFirst holds an io thread until the link answers. A link failure is rethrown
            // as an exception, which runTask then turns into a failure.
            T rsp = NetObservable.create(request, command, parser).blockingFirst();
            return retCode.applyAsInt(rsp) == 0 ? DataResult.success(rsp) : DataResult.fail(failureMessage.apply(rsp));
        });
    }
}
