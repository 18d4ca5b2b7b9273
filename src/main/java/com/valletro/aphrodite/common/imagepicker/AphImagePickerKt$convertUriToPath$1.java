package com.valletro.aphrodite.common.imagepicker;

import com.qingmei2.rximagepicker.entity.Result;
import com.xiaomi.gamecenter.sdk.apc;
import com.xiaomi.gamecenter.sdk.arx;
import com.xiaomi.gamecenter.sdk.avb;

@arx(a = {1, 1, 16}, b = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0003", c = {"<anonymous>",
        "Lcom/qingmei2/rximagepicker/entity/Result;", "it", "apply"})
final class AphImagePickerKt$convertUriToPath$1<T, R> implements apc {
    public static final AphImagePickerKt$convertUriToPath$1 INSTANCE = new AphImagePickerKt$convertUriToPath$1<>();

    public final Result apply(Result it) {
        avb.b(it, "it");
        return AphImagePickerKt.newFilePathResult(it);
    }

    @Override
    public final Object apply(Object o) {
        return apply((Result) o);
    }
}
