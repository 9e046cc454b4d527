package com.evvelix.mlbluetoothsdk;

/**
 * Result of an SDK operation: data on success, or error when it failed (data is then null).
 */
public interface MLCommandCallback<T> {
    void result(T data, Exception error);
}
