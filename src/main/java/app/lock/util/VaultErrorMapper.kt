package app.lock.util

import app.api.model.VaultAppError
import com.evvelix.home.mlhome.data.model.enums.VaultAppErrorType
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a failure into the app's VaultAppError: an HTTP status, a timeout, a missing network, or
 * the error codes (VaultAppErrorType names) that a failed response carries in its messages.
 */
class VaultErrorMapper(val throwable: Throwable) {

    /** DeviceUserViewModel's name for [map]. */
    fun resolve(): VaultAppError = map()

    /** The error this failure stands for; a VaultAppError stays as it is. */
    @JvmOverloads
    fun map(requestId: String? = null): VaultAppError {
        val type = when (val t = throwable) {
            is VaultAppError -> return t
            is HttpException -> when {
                t.code() == 401 -> VaultAppErrorType.UNAUTHORIZED
                t.code() == 409 ->
                    if (t.response()?.errorBody()?.string()?.contains(VaultAppErrorType.APP_NEEDS_UPDATE.name) == true)
                        VaultAppErrorType.APP_NEEDS_UPDATE
                    else VaultAppErrorType.UNKNOWN_409_ERROR
                t.code() >= 500 -> VaultAppErrorType.SERVER_500_ERROR
                else -> VaultAppErrorType.UNKNOWN_ERROR
            }
            is SocketTimeoutException -> VaultAppErrorType.SERVER_TIMEOUT_ERROR
            is UnknownHostException, is ConnectException -> VaultAppErrorType.INTERNET_NOT_AVAILABLE
            is IOException -> VaultAppErrorType.MISC_IO_ERROR
            else -> VaultAppErrorType.UNKNOWN_ERROR
        }
        return VaultAppError(type, throwable.message, requestId, 0)
    }

    companion object {
        @JvmStatic
        fun toVaultAppError(mapper: VaultErrorMapper): VaultAppError = mapper.map()

        /**
         * One error per code in messages, each carrying requestId; a code that names no
         * VaultAppErrorType, or no code at all, gives UNKNOWN_ERROR. isCacheAvailable does not
         * change the mapping of codes.
         */
        @JvmStatic
        fun toErrors(messages: Array<String>?, isCacheAvailable: Boolean, requestId: String?): List<VaultAppError> {
            if (messages.isNullOrEmpty()) {
                return listOf(VaultAppError(VaultAppErrorType.UNKNOWN_ERROR, null, requestId, 0))
            }
            return messages.map { code ->
                val type = VaultAppErrorType.values().firstOrNull { it.name == code } ?: VaultAppErrorType.UNKNOWN_ERROR
                VaultAppError(type, code, requestId, 0)
            }
        }

        /** [toErrors] for the codes joined into one message (ApiResponse.getErrorMessage, ", " between codes). */
        @JvmStatic
        fun fromMessage(message: String?, isCacheAvailable: Boolean, requestId: String?): List<VaultAppError> =
            toErrors(message?.takeIf { it.isNotEmpty() }?.split(", ")?.toTypedArray(), isCacheAvailable, requestId)
    }
}
