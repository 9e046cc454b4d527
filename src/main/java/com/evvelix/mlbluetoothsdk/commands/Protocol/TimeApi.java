package com.evvelix.mlbluetoothsdk.commands.Protocol;

import retrofit2.Call;
import retrofit2.http.HEAD;

/**
 * The server's clock: only the Date header of the answer is read.
 */
public interface TimeApi {

    @HEAD("/")
    public Call<Void> getTime();
}
