/*
 * Maps each VaultApi call whose errors are reported to the path string logged for it. Callers pick
 * a constant, and endpoint is the only data each one carries; the paths keep the server's mixed
 * casing as written.
 */
package app.api

/**
 * The VaultApi call an error came from, named by its endpoint in the api_error analytics event
 * (MLHomeApp.logApiError).
 */
enum class ApiAction(val endpoint: String) {
    ACCOUNTS_ADD("v1/api/Accounts/Add"),
    INVITATION_ACCEPT("v1/api/Invitations/Accept"),
    VHCLIENTS_LIST("v1/api/vhclients/list"),
    VH_CLIENT_REMOVE("v1/api/vhclients/remove"),
    DEVICE_LIST("v1/api/Devices/List"),
    DEVICES_DETAILS("v1/api/devices/details"),
    DEVICES_ACK_UPDATE("v1/api/devices/acknowledgedeviceupdate"),
    DEVICES_CP_ADD("v1/api/Devices/CP/Add"),
    DEVICES_MP_ADD("v1/api/devices/MP/Add"),
    DEVICES_DSP_ADD("v1/api/devices/dsp/add"),
    DEVICES_REMOVE("v1/api/Devices/Remove"),
    DEVICES_UPDATE("v1/api/devices/update"),
    DEVICE_HISTORY("v1/api/devices/history"),
    /**
     * The only entry on a v2 path; every other path starts with v1.
     */
    DEVICES_TAC("v2/api/devices/temporary-access-code/generate"),
    USERS_LIST("v1/api/users/list"),
    USER_RENAME("v1/api/users/update"),
    USERS_REMOVE("v1/api/users/remove"),
    USERS_INVITE("v1/api/users/invite"),
    USERS_REINVITE("v1/api/users/reinvite"),
    USER_INVITE_DETAILS("v1/api/invitations/userinvitedetails"),
    INVITE_USER_ACCEPT("v1/api/invitations/useraccept"),
    /**
     * OTHER carries the plain word other instead of an endpoint path.
     */
    OTHER("other")
}
