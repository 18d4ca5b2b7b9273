/*
 * Holds sign-in state for the screens and offers a location report that needs no instance. The
 * report builds a ReportLocationReq from the uid and a Baidu location, sends it through
 * NetObservable on the io scheduler, and publishes the outcome on the main thread through a fresh
 * LiveData for each call.
 */
package com.valletro.aphrodite.account.auth.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.aphrodite.model.pb.AppUser;
import com.baidu.location.BDLocation;
import com.valletro.aphrodite.common.base.rxjava.NetObservable;
import com.valletro.aphrodite.common.base.viewmodel.DataResult;
import com.valletro.aphrodite.common.rpc.RPCCommand;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SignInViewModel extends ViewModel {

    /** The last login permission answer: success, or a failure carrying its BanData or error. */
    public final MutableLiveData<DataResult> loginPermissionResult = new MutableLiveData<>();

    /** Sends the user's position to the server; the result succeeds once the server stored it. */
    public static LiveData<DataResult> reportLocation(long uid, BDLocation location) {
        MutableLiveData<DataResult> result = new MutableLiveData<>();
        AppUser.ReportLocationReq.Builder req = AppUser.ReportLocationReq.newBuilder().setUid(uid)
                .setLatitude(location.getLatitude()).setLongitude(location.getLongitude());
        // Protobuf builders reject null strings, so the city is set only when the location has one
        // and is otherwise left at the message default.
        if (location.getCity() != null) {
            req.setCity(location.getCity());
        }
        // observeOn the main thread is needed because LiveData.setValue must be called there. A
        // nonzero retCode becomes a failure naming the code, e.g. 3 gives "report location failed:
        // 3".
        NetObservable.create(req.build(), RPCCommand.Home.REPORT_LOCATION, AppUser.ReportLocationRsp.PARSER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> result.setValue(rsp.getRetCode() == 0 ? DataResult.success(rsp)
                                : DataResult.fail("report location failed: " + rsp.getRetCode())),
                        e -> result.setValue(DataResult.fail(e.getMessage())));
        return result;
    }
}
