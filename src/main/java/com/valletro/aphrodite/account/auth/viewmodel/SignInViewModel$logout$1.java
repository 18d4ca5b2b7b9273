/*
 * Receives one logout answer and publishes it once to $result. A retCode of 0 counts as success,
 * and any other code is a failure whose message comes from the answer itself.
 */
package com.valletro.aphrodite.account.auth.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.aphrodite.model.pb.account.Account;
import com.valletro.aphrodite.common.base.viewmodel.DataResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** The server logout answer, or its failure, as a DataResult. */
public final class SignInViewModel$logout$1 implements Observer<Account.ServiceLogoutRsp> {
    final SignInViewModel this$0;
    final MutableLiveData<DataResult> $result;

    public SignInViewModel$logout$1(SignInViewModel viewModel, MutableLiveData<DataResult> result) {
        this.this$0 = viewModel;
        this.$result = result;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Account.ServiceLogoutRsp rsp) {
        // LiveData.setValue must run on the main thread, so this observer has to be subscribed
        // behind a main-thread observeOn, as RxUtil.subscribe arranges.
        $result.setValue(rsp.getRetCode() == 0 ? DataResult.success(rsp) : DataResult.fail(rsp.getMsg()));
    }

    @Override
    public void onError(Throwable e) {
        // The message may be null when the exception carries none.
        $result.setValue(DataResult.fail(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
