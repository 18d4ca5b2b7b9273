/*
 * Carries one outcome: success with data, or failure with a message and optional data such as a
 * BanData. fail never sets success, so it stays false.
 */
package com.valletro.aphrodite.common.base.viewmodel;

public class DataResult<T> {

    public boolean success;
    public T data;
    public String message;

    public static <T> DataResult<T> success(T data) {
        DataResult<T> result = new DataResult<>();
        result.success = true;
        result.data = data;
        return result;
    }

    public static <T> DataResult<T> fail(String message) {
        return fail(message, null);
    }

    public static <T> DataResult<T> fail(String message, T data) {
        DataResult<T> result = new DataResult<>();
        result.message = message;
        result.data = data;
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
