package com.valletro.aphrodite.common.imagepicker;

import com.qingmei2.rximagepicker.entity.Result;

import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\n\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0003", d2 = {"<anonymous>",
        "Lcom/qingmei2/rximagepicker/entity/Result;", "it", "apply"})
final class AphImagePickerKt$convertUriToPath$1<T, R> implements Function {
    public static final AphImagePickerKt$convertUriToPath$1 INSTANCE = new AphImagePickerKt$convertUriToPath$1<>();

    public final Result apply(Result it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return AphImagePickerKt.newFilePathResult(it);
    }

    @Override
    public final Object apply(Object o) {
        return apply((Result) o);
    }
}
