package app.api.model;

/**
 * Payload of the VaultApi calls that only report success or failure; the envelope's status
 * carries the outcome, so no field of it is read.
 */
public final class StatusResponse {
}
