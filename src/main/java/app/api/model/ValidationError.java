package app.api.model;

/**
 * Why an invitation cannot be accepted (InviteDetailsResponse.validationError, sent by name);
 * null when it can.
 */
public enum ValidationError {
    EXPIRED,
    INVALID,
    ALREADY_ACCEPTED
}
