/*
 * Each subscription serializes the request and sends its own MiLink packet. The listener then
 * signals exactly once: either the parsed answer followed by completion, or an error.
 */
package com.valletro.aphrodite.common.base.rxjava;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.session.common.ResponseListener;
import com.xiaomi.gamecenter.sdk.MiLinkManager;

import java.io.IOException;

import io.reactivex.Observable;

/**
 * One request over MiLink as an Observable: emits the parsed response, or fails with the code the
 * link gave.
 */
public class NetObservable {

    public static <T> Observable<T> create(MessageLite request, String command, Parser<T> parser) {
        return Observable.create(emitter -> {
            PacketData packet = new PacketData(command, request.toByteArray());
            MiLinkManager.getInstance().send(packet, new ResponseListener() {
                @Override
                public void onDataSendSuccess(int code, PacketData response) {
                    // An answer that arrives after the subscriber disposed is dropped without any
                    // signal.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // A nonzero link code, a missing packet or a missing payload each fail as an
                    // IOException naming the command and code, e.g. "… failed, code 5".
                    if (code != 0 || response == null || response.getData() == null) {
                        emitter.onError(new IOException(command + " failed, code " + code));
                        return;
                    }
                    try {
                        emitter.onNext(parser.parseFrom(response.getData()));
                        emitter.onComplete();
                    } catch (IOException e) {
                        emitter.onError(e);
                    }
                }

                @Override
                public void onDataSendFailed(int code, String message) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new IOException(command + " failed, code " + code + ": " + message));
                    }
                }
            });
        });
    }
}
