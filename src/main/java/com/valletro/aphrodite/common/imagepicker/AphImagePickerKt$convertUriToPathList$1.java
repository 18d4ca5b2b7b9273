package com.valletro.aphrodite.common.imagepicker;

import com.qingmei2.rximagepicker.entity.Result;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u00032\u0016\u0010\u0004\u001a\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>",
        "Ljava/util/ArrayList;", "Lcom/qingmei2/rximagepicker/entity/Result;", "Lkotlin/collections/ArrayList;", "it",
        "apply"})
final class AphImagePickerKt$convertUriToPathList$1<T, R> implements Function {
    public static final AphImagePickerKt$convertUriToPathList$1 INSTANCE = new AphImagePickerKt$convertUriToPathList$1<>();

    public final ArrayList<Result> apply(ArrayList<Result> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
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
