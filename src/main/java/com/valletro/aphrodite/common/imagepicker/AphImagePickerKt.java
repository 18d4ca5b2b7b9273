package com.valletro.aphrodite.common.imagepicker;

import android.net.Uri;

import com.qingmei2.rximagepicker.entity.Result;
import com.xiaomi.gamecenter.sdk.age;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000\u001c\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a\u0018\u0010\u0000\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001*\b\u0012\u0004\u0012\u00020\u00020\u0001H\u0002\u001a8\u0010\u0003\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00020\u0005j\b\u0012\u0004\u0012\u00020\u0002`\u00060\u0004*\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00020\u0005j\b\u0012\u0004\u0012\u00020\u0002`\u00060\u0004H\u0002\u001a\f\u0010\u0007\u001a\u00020\u0002*\u00020\u0002H\u0002¨\u0006\b"}, d2 = {"convertUriToPath", "Lio/reactivex/Observable;", "Lcom/qingmei2/rximagepicker/entity/Result;", "convertUriToPathList", "Lio/reactivex/Single;", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "newFilePathResult", "common_release"})
public final class AphImagePickerKt {
    static final Observable<Result> convertUriToPath(Observable<Result> observable) {
        Function convertUriToPath = AphImagePickerKt$convertUriToPath$1.INSTANCE;
        Observable<Result> converted = observable.observeOn(Schedulers.io()).map(convertUriToPath).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(converted, "this.observeOn(Scheduler\u2026dSchedulers.mainThread())");
        return converted;
    }

    private static final Single<ArrayList<Result>> convertUriToPathList(Single<ArrayList<Result>> single) {
        Function convertUriToPathList = AphImagePickerKt$convertUriToPathList$1.INSTANCE;
        Single<ArrayList<Result>> converted = single.observeOn(Schedulers.io()).map(convertUriToPathList).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(converted, "this.observeOn(Scheduler\u2026dSchedulers.mainThread())");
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
