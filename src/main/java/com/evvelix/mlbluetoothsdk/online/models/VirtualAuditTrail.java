package com.evvelix.mlbluetoothsdk.online.models;

/**
 * Body of the virtual audit event upload. Nothing in the SDK builds one yet, so it carries no
 * fields of its own.
 */
public class VirtualAuditTrail {
}
