/*
 * Converts the server's login permission answer into a DataResult and builds a BanData from the
 * answer's bans when there are any. The same result object is published to both LiveData.
 */
package com.valletro.aphrodite.account.auth.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.aphrodite.model.pb.account.Account;
import com.valletro.aphrodite.common.base.viewmodel.DataResult;
import com.valletro.aphrodite.common.data.BanData;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The login permission answer: success, or a failure whose data is the BanData of the bans the
 * server matched. A failed request reaches only the view model's result.
 */
public final class SignInViewModel$verifyLoginPermission$1 implements Observer<Account.PermissionLoginRsp> {
    final SignInViewModel this$0;
    final MutableLiveData<DataResult> $data;
    final MutableLiveData<DataResult> $result;

    public SignInViewModel$verifyLoginPermission$1(SignInViewModel viewModel, MutableLiveData<DataResult> data,
                                                    MutableLiveData<DataResult> result) {
        this.this$0 = viewModel;
        this.$data = data;
        this.$result = result;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Account.PermissionLoginRsp rsp) {
        DataResult result;
        // Permission depends only on the ban count; reason, why and banUid are ignored when the
        // list is empty.
        if (rsp.getBansCount() == 0) {
            result = DataResult.success(null);
        } else {
            BanData banData = new BanData();
            banData.reason = rsp.getReason();
            banData.why = rsp.getWhy();
            banData.banUid = rsp.getBanUid();
            for (Account.Ban ban : rsp.getBansList()) {
                // Maps the type by enum name, so a ban type whose name has no BanData.Type
                // counterpart makes valueOf throw IllegalArgumentException.
                banData.types.add(BanData.Type.valueOf(ban.getType().name()));
                banData.keys.add(ban.getKey());
            }
            // Example: bans of types IP and Device with keys k1 and k2 give types [IP, Device],
            // keys [k1, k2], type Multiple and key k1, while a single IP ban gives type IP and key
            // k1. The get(0) calls are reached only when the count is above zero.
            banData.type = banData.types.size() > 1 ? BanData.Type.Multiple : banData.types.get(0);
            banData.key = banData.keys.get(0);
            result = DataResult.fail(rsp.getReason(), banData);
        }
        $data.setValue(result);
        $result.setValue(result);
    }

    @Override
    public void onError(Throwable e) {
        $result.setValue(DataResult.fail(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }
}
