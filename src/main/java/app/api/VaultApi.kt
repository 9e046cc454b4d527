/*
 * Declares the Retrofit HTTP contract for the backend. It covers user device access, device update
 * acknowledgements, client credentials and authentication, invitations, users, accounts, devices,
 * notifications and a country data file. Apart from one GET and one HEAD, every endpoint is a
 * POST. Nearly all of them take the Content-Type, Authorization token and app-version header
 * values as plain string arguments, so each caller must supply all three. Most calls return RxJava
 * Observables that perform the request on subscription; one is a suspend function returning a
 * Response, and the HEAD returns a Call. The nested helper object fills in a fixed content type
 * and app version for five of the endpoints.
 */
package app.api

import app.api.model.*
import com.evvelix.home.mlhome.data.model.Lock
import com.evvelix.home.mlhome.data.model.DeviceUpdateAckRequest
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit generates the implementation at runtime. Relative paths resolve against the base URL
 * given to the Retrofit builder, while absolute URLs in an annotation replace it. Each Observable
 * is cold, so the HTTP call runs once per subscription, emits the decoded ApiResponse and
 * completes. With the RxJava call adapter, a non-2xx status arrives as an error rather than as an
 * item.
 */
interface VaultApi {

    //region User Device Access
    @POST("v1/api/userdeviceaccess/add")
    fun addUserDeviceAccess(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body userDeviceAccessProfile: LockUserEntry
    ): Observable<ApiResponse<StatusResponse>>

    /**
     * Same path, header set and body type as addUserDeviceAccess, so both methods build identical
     * requests for the same arguments.
     */
    @POST("v1/api/userdeviceaccess/add")
    fun addUserDeviceAccessWithProfile(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body userDeviceAccessProfile: LockUserEntry
    ): Observable<ApiResponse<StatusResponse>>


    /**
     * Posts the whole LockUserEntry to the userdeviceaccess update path. This is distinct from
     * updateUserName2, which sends a UserRenameRequest to the users update path.
     */
    @POST("v1/api/userdeviceaccess/update")
    fun updateUserName(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body userDeviceAccessProfile: LockUserEntry
    ): Observable<ApiResponse<StatusResponse>>


    /**
     * Removal by another user takes a UserDeviceRemoveRequest, while a user removing themselves
     * goes through removeSelfFromDevice with its own request type.
     */
    @POST("v1/api/userdeviceaccess/remove")
    fun removeUserDeviceAccess(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body userDeviceRemoveRequest: UserDeviceRemoveRequest
    ): Observable<ApiResponse<StatusResponse>>

    /**
     * Carries no target user in its signature; whatever identifies the device travels in
     * UserDeviceRemoveSelfRequest.
     */
    @POST("v1/api/userdeviceaccess/removeSelf")
    fun removeSelfFromDevice(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body userDeviceRemoveSelfRequest: UserDeviceRemoveSelfRequest
    ): Observable<ApiResponse<StatusResponse>>
    //endregion

    @POST("v2/api/devices/acknowledge-firmware-update")
    suspend fun acknowledgeFirmwareUpdate(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body ackFirmwareUpdateRequest: AckFirmwareUpdateRequest
    ): Response<ApiResponse<StatusResponse>>

    /**
     * Unlike the v2 firmware acknowledgement above, which is a suspend call returning the raw
     * Response, this v1 call is an Observable whose payload is a Lock.DeviceUpdate rather than a
     * plain status.
     */
    @POST("v1/api/devices/acknowledgedeviceupdate")
    fun acknowledgeDeviceUpdate(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body deviceUpdateAckRequest: DeviceUpdateAckRequest
    ): Observable<ApiResponse<Lock.DeviceUpdate>>

    /**
     * A read done as a POST so the device ids can travel in the JSON body; the reply is a list of
     * Lock.DeviceUpdate. callSettingsUpdateDetails below wraps it with fixed headers.
     */
    @POST("v1/api/devices/settingsupdatedetails")
    fun getSettingsUpdateDetails(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body updateDetailsRequest: DeviceIdsRequest
    ): Observable<ApiResponse<List<Lock.DeviceUpdate>>>

    //region Credentials
    @POST("v1/api/vhclients/remove")
    fun removeVhClient(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body signOutRequest: SignOutRequest
    ): Observable<ApiResponse<StatusResponse>>

    /**
     * The absolute URL overrides the Retrofit base URL. This call sends neither an Authorization
     * nor an app-version header, only the client info body.
     */
    @POST("https://auth.api.example/v1/api/Authentication/Generate")
    fun generateVhClientAuth(
        @Header("Content-Type") type: String,
        @Body vhClientInfo: VHClientInfo
    ): Observable<ApiResponse<AuthResponse2>>

    /**
     * Here the Authorization header carries the caller-supplied credentials string rather than a
     * session token. It also omits the app-version header and returns the same AuthResponse2 type
     * as generateVhClientAuth.
     */
    @POST("https://auth.api.example/v1/api/Authentication/Authenticate")
    fun authenticateDevice(
            @Header("Content-Type") type: String,
            @Header("Authorization") credentials: String,
            @Body deviceIntegrity: DeviceIntegrity
    ): Observable<ApiResponse<AuthResponse2>>

    /**
     * Takes the same DetailsRequest body type as getAccountDetails and removeAccount, and returns
     * each client as a VHClientInfo.
     */
    @POST("v1/api/vhclients/list")
    fun listVhClients(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body listDevicesRequest: DetailsRequest
    ): Observable<ApiResponse<List<VHClientInfo>>>

    /**
     * A v2 endpoint that exchanges an AccessTimeRequest for an AccessCodeResponse.
     */
    @POST("v2/api/devices/temporary-access-code/generate")
    fun generateTemporaryAccessCode(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body accessTimeRequest: AccessTimeRequest
    ): Observable<ApiResponse<AccessCodeResponse>>
    //endregion

    //region User Invitations
    @POST("v1/api/invitations/userinvitedetails")
    fun getUserInviteDetails(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body userInviteIdRequest: UserInviteIdRequest
    ): Observable<ApiResponse<InviteDetailsResponse>>

    /**
     * Shares the UserInviteIdRequest body type with getUserInviteDetails, so the same request
     * object can be used to look up an invitation and then accept it.
     */
    @POST("v1/api/invitations/useraccept")
    fun acceptUserInvite(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body userInviteIdRequest: UserInviteIdRequest
    ): Observable<ApiResponse<StatusResponse>>
    //endregion

    //region Users
    @POST("v1/api/users/list")
    fun listUsers(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body getListRequest: GetListRequest
    ): Observable<ApiResponse<List<DeviceUserResponse>>>

    /**
     * Returns a UserResponse for the created user instead of the plain StatusResponse used by most
     * write calls.
     */
    @POST("v1/api/users/add")
    fun addUser(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body userRequest: UserRequest
    ): Observable<ApiResponse<UserResponse>>

    /**
     * inviteUser and reinviteUser share body and response types and differ only in the path they
     * post to.
     */
    @POST("v1/api/users/invite")
    fun inviteUser(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body deviceUserInviteRequest: DeviceUserInviteRequest
    ): Observable<ApiResponse<UserInviteResponse>>

    /**
     * Same request and response shape as inviteUser, sent to the reinvite path.
     */
    @POST("v1/api/users/reinvite")
    fun reinviteUser(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body deviceUserInviteRequest: DeviceUserInviteRequest
    ): Observable<ApiResponse<UserInviteResponse>>


    /**
     * Renames through the users path with a UserRenameRequest; see updateUserName for the
     * device-access variant.
     */
    @POST("v1/api/users/update")
    fun updateUserName2(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body renameRequest: UserRenameRequest
    ): Observable<ApiResponse<StatusResponse>>


    /**
     * Uses DeviceUserInviteRequest as its body, the same type as the invite calls.
     */
    @POST("v1/api/users/remove")
    fun removeUser(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body deviceUserInviteRequest: DeviceUserInviteRequest
    ): Observable<ApiResponse<StatusResponse>>


    //endregion

    //region Accounts
    @POST("v1/api/Accounts/Add")
    fun addAccount(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body addAccountRequest: AddAccountRequest
    ): Observable<ApiResponse<StatusResponse>>

    /**
     * Takes no Content-Type and no body, so Retrofit sends this POST with an empty request body.
     */
    @POST("v1/api/Accounts/List")
    fun listAccounts(
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String
    ): Observable<ApiResponse<List<AccountListResponse>>>

    /**
     * getAccountDetails and removeAccount post the same DetailsRequest type and differ in path and
     * response type.
     */
    @POST("v1/api/Accounts/Details")
    fun getAccountDetails(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body getDetailsRequest: DetailsRequest
    ): Observable<ApiResponse<AccountDetailsResponse>>

    /**
     * Replies with a StatusResponse only, not the removed account.
     */
    @POST("v1/api/accounts/remove")
    fun removeAccount(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body deleteAccountRequest: DetailsRequest
    ): Observable<ApiResponse<StatusResponse>>


    /**
     * Wrapped by callUpdateAccount below, which supplies the content type and app version.
     */
    @POST("v1/api/Accounts/Update")
    fun updateAccount(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body accountUpdateRequest: AccountUpdateRequest
    ): Observable<ApiResponse<StatusResponse>>
    //endregion

    @POST("v1/api/Invitations/Accept")
    fun acceptInvitation(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body acceptInvitationRequest: AcceptInvitationRequest
    ): Observable<ApiResponse<StatusResponse>>

    //region Devices
    @POST("v1/api/Devices/List")
    fun listDevices(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body getDevicesRequest: GetListRequest
    ): Observable<ApiResponse<List<DeviceListItem>>>

    /**
     * Returns a single DeviceListItem, the same type as each element that listDevices returns.
     */
    @POST("v1/api/devices/details")
    fun getDeviceDetails(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body getDevicesRequest: DeviceDetailsRequest
    ): Observable<ApiResponse<DeviceListItem>>

    /**
     * Takes the same DeviceIdsRequest type as getSettingsUpdateDetails. callDeviceProfiles below
     * wraps it.
     */
    @POST("v1/api/devices/deviceprofile")
    fun getDeviceProfiles(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body profilesRequest: DeviceIdsRequest
    ): Observable<ApiResponse<List<DeviceProfile>>>

    /**
     * History arrives as a list of LockHistoryEvent for the device described in
     * DeviceHistoryRequest.
     */
    @POST("v1/api/devices/history")
    fun getDeviceHistory(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body deviceHistoryRequest: DeviceHistoryRequest
    ): Observable<ApiResponse<List<LockHistoryEvent>>>


    /**
     * The three add-device calls each take their own request type but all return an
     * AddDeviceResponse.
     */
    @POST("v1/api/Devices/CP/Add")
    fun addCpDevice(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body addDeviceRequest: AddDeviceRequest
    ): Observable<ApiResponse<AddDeviceResponse>>

    /**
     * Mechanical-device variant, with AddMechDeviceRequest as its body.
     */
    @POST("v1/api/devices/MP/Add")
    fun addMpDevice(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body addDeviceRequest: AddMechDeviceRequest
    ): Observable<ApiResponse<AddDeviceResponse>>

    /**
     * Sends an AddDSDeviceRequest to the dsp add path.
     */
    @POST("v1/api/devices/dsp/add")
    fun addDspDevice(
        @Header("Content-Type") type: String,
        @Header("Authorization") token: String,
        @Header("VaultHomeAndroidVersion") appVersion: String,
        @Body addDeviceRequest: AddDSDeviceRequest
    ): Observable<ApiResponse<AddDeviceResponse>>

    /**
     * Replies with a StatusResponse only.
     */
    @POST("v1/api/Devices/Remove")
    fun removeDevice(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body removeDeviceRequest: RemoveDeviceRequest
    ): Observable<ApiResponse<StatusResponse>>

    /**
     * Takes a DeviceUpdateRequest2 body and replies with a StatusResponse.
     */
    @POST("v1/api/devices/update")
    fun updateDevice(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body updateRequest: DeviceUpdateRequest2
    ): Observable<ApiResponse<StatusResponse>>
    //endregion

    //region Notifications
    @POST("v1/api/notifications/install")
    fun installNotifications(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body installNotificationRequest: InstallNotificationRequest
    ): Observable<ApiResponse<StatusResponse>>

    /**
     * The counterpart of installNotifications. callUninstallNotifications below wraps it.
     */
    @POST("v1/api/notifications/uninstall")
    fun uninstallNotifications(
            @Header("Content-Type") type: String,
            @Header("Authorization") token: String,
            @Header("VaultHomeAndroidVersion") appVersion: String,
            @Body uninstallNotificationRequest: UninstallNotificationRequest
    ): Observable<ApiResponse<StatusResponse>>

    // HEAD request on the countries file; only the response headers are fetched
    @HEAD("https://static.api.example/json/fullCountries.json")
    fun checkCountries(): Call<Void>

    /**
     * A GET on the same absolute URL that checkCountries probes. The body is decoded straight into
     * CountriesAndTimeZonesResponse with no ApiResponse wrapper, and the call sends no headers.
     */
    @GET("https://static.api.example/json/fullCountries.json")
    fun getCountries(): Observable<CountriesAndTimeZonesResponse>

    /**
     * Nested in the interface, so callers reach it as VaultApi.ApiDefaults. Each helper passes the
     * token and body through unchanged, supplies a fixed JSON content type and app-version string,
     * and returns the same Observable. No request is sent until that Observable is subscribed.
     */
    object ApiDefaults {
        // @JvmStatic lets Java call this as a static method without going through the object's
        // INSTANCE field.
        @JvmStatic
        fun callRemoveVhClient(api: VaultApi, token: String, vhClientInfo: SignOutRequest) = api.removeVhClient(
            "application/json;charset=UTF-8",
            token,
            "1.15.0.2",
            vhClientInfo
        )

        // Delegates to updateAccount with the same fixed content type and version as the other
        // helpers.
        @JvmStatic
        fun callUpdateAccount(api: VaultApi, token: String, request: AccountUpdateRequest) = api.updateAccount(
            "application/json;charset=UTF-8",
            token,
            "1.15.0.2",
            request
        )

        // Delegates to uninstallNotifications; the request object is forwarded as given.
        @JvmStatic
        fun callUninstallNotifications(
            api: VaultApi,
            token: String,
            notificationRequest: UninstallNotificationRequest
        ) = api.uninstallNotifications(
            "application/json;charset=UTF-8",
            token,
            "1.15.0.2",
            notificationRequest
        )

        // Delegates to getSettingsUpdateDetails, so the caller receives the list of
        // Lock.DeviceUpdate for the ids in the request.
        @JvmStatic
        fun callSettingsUpdateDetails(
            api: VaultApi,
            token: String,
            deviceSettingsUpdateDetailsRequest: DeviceIdsRequest
        ) = api.getSettingsUpdateDetails(
            "application/json;charset=UTF-8",
            token,
            "1.15.0.2",
            deviceSettingsUpdateDetailsRequest
        )

        // Delegates to getDeviceProfiles with the same DeviceIdsRequest type, and yields the list
        // of DeviceProfile.
        @JvmStatic
        fun callDeviceProfiles(
            api: VaultApi,
            token: String,
            deviceProfileRequest: DeviceIdsRequest
        ) = api.getDeviceProfiles(
            "application/json;charset=UTF-8",
            token,
            "1.15.0.2",
            deviceProfileRequest
        )
    }
}
