package com.xiaomi.gamecenter.sdk;

import io.reactivex.functions.Consumer;

public interface ResultConsumer<T> extends Consumer<T> {
}
