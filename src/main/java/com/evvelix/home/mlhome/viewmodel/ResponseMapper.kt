/*
 * Checks an API response's status and either throws the first parsed error or continues by
 * fetching the device for the originating request.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.data.model.enums.ResponseStatus
import o.ErrorParser
import o.Mapper
import o.Response
import o.ResultSource

internal class ResponseMapper(private val receiver: TokenRequestMapper) :
    Mapper<Response, ResultSource<*>> {

    override fun apply(response: Response): ResultSource<*> {
        // Any status that fromInt does not map to STATUS_SUCCESS is treated as a failure.
        if (ResponseStatus.fromInt(response.status) != ResponseStatus.STATUS_SUCCESS) {
            val errorsList = ErrorParser.parse(response.messages, false, null)
            throw errorsList.first()
        }
        // The device id comes from the request held by the TokenRequestMapper that created this
        // mapper.
        return receiver.model.fetchDevice(receiver.request.deviceId)
    }

}
