package com.valletro.aphrodite.common.imagepicker;

import com.qingmei2.rximagepicker.entity.Result;
import com.xiaomi.gamecenter.sdk.apc;
import com.xiaomi.gamecenter.sdk.arx;
import com.xiaomi.gamecenter.sdk.avb;

import java.util.ArrayList;

@arx(a = {1, 1, 16}, b = "\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u00032\u0016\u0010\u0004\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u0003H\n\u00a2\u0006\u0002\b\u0005", c = {"<anonymous>",
        "Ljava/util/ArrayList;", "Lcom/qingmei2/rximagepicker/entity/Result;", "Lkotlin/collections/ArrayList;", "it",
        "apply"})
final class AphImagePickerKt$convertUriToPathList$1<T, R> implements apc {
    public static final AphImagePickerKt$convertUriToPathList$1 INSTANCE = new AphImagePickerKt$convertUriToPathList$1<>();

    public final ArrayList<Result> apply(ArrayList<Result> it) {
        avb.b(it, "it");
        ArrayList<Result> list = new ArrayList<>();
        for (Result result : it) {
            list.add(AphImagePickerKt.newFilePathResult(result));
        }
        return list;
    }

    @Override
    public final Object apply(Object o) {
        return apply((ArrayList) o);
    }
}
