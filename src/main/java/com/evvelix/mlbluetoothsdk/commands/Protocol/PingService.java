package com.evvelix.mlbluetoothsdk.commands.Protocol;

import J7.b_2;

import M7.g_2;

public interface PingService {

    @g_2("/")
    public b_2<Void> ping();
}
