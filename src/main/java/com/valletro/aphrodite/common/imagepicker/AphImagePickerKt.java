package com.valletro.aphrodite.common.imagepicker;

import android.net.Uri;

import com.qingmei2.rximagepicker.entity.Result;
import com.xiaomi.gamecenter.sdk.age;
import com.xiaomi.gamecenter.sdk.aon;
import com.xiaomi.gamecenter.sdk.apc;
import com.xiaomi.gamecenter.sdk.aro;
import com.xiaomi.gamecenter.sdk.arx;
import com.xiaomi.gamecenter.sdk.avb;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;

@arx(a = {1, 1, 16}, b = {"\u0000\u001c\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a\u0018\u0010\u0000\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\b\u0012\u0004\u0012\u00020\u00020\u0001H\u0002\u001a8\u0010\u0003\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00020\u0005j\b\u0012\u0004\u0012\u00020\u0002`\u00060\u0004*\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00020\u0005j\b\u0012\u0004\u0012\u00020\u0002`\u00060\u0004H\u0002\u001a\f\u0010\u0007\u001a\u00020\u0002*\u00020\u0002H\u0002¨\u0006\b"}, c = {"convertUriToPath", "Lio/reactivex/Observable;", "Lcom/qingmei2/rximagepicker/entity/Result;", "convertUriToPathList", "Lio/reactivex/Single;", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "newFilePathResult", "common_release"})
public final class AphImagePickerKt {
    static final Observable<Result> convertUriToPath(Observable<Result> observable) {
        apc convertUriToPath = AphImagePickerKt$convertUriToPath$1.INSTANCE;
        Observable<Result> converted = observable.a(aro.b()).a(convertUriToPath).a(aon.a());
        avb.a((Object) converted, "this.observeOn(Scheduler\u2026dSchedulers.mainThread())");
        return converted;
    }

    private static final Single<ArrayList<Result>> convertUriToPathList(Single<ArrayList<Result>> single) {
        apc convertUriToPathList = AphImagePickerKt$convertUriToPathList$1.INSTANCE;
        Single<ArrayList<Result>> converted = single.a(aro.b()).a(convertUriToPathList).a(aon.a());
        avb.a((Object) converted, "this.observeOn(Scheduler\u2026dSchedulers.mainThread())");
        return converted;
    }

    static final Result newFilePathResult(Result result) {
        Result.Builder builder = new Result.Builder(result.getUri()).putStringExtra("EXTRA_OPTIONAL_MIME_TYPE", result.getStringExtra("EXTRA_OPTIONAL_MIME_TYPE", ""));
        Uri uri = result.getUri();
        File file;
        if (uri == null) {
            file = null;
        } else {
            file = age.a(uri);
            // no direct file for the uri: fall back to a temporary copy
            if (file == null) {
                file = age.a(uri, "fileTempCopy/");
            }
        }
        String absolutePath;
        if (file == null || (absolutePath = file.getAbsolutePath()) == null) {
            absolutePath = "";
        }
        return builder.putStringExtra("extraFilePath", absolutePath).build();
    }
}
