// The project's own classes under the names the view models give them (the obfuscated build's
// names for them); each name stands for the class it is set to.
package o

typealias `ListPopupWindow$ResizePopupRunnable` = app.lock.query.LockRepository
typealias buildDropDown = app.api.model.StatusResponse
typealias drawDividersHorizontal = app.api.model.AcceptInvitationRequest
typealias getBaselineAlignedChildIndex = app.api.model.AccountUpdateRequest
typealias getChildrenSkipCount = app.api.model.AccountDetailsResponse
typealias getDividerDrawable = app.api.model.Account
typealias getSelectedItem<T> = app.api.model.ApiResponse<T>
typealias getSoftInputMode = app.api.model.UserInviteIdRequest
typealias getVirtualChildAt = app.api.model.AddAccountRequest
typealias isBaselineAligned = app.api.model.DetailsRequest
typealias postShow = app.api.model.VHClientInfo
typealias setForceIgnoreOutsideTouch = app.api.model.VaultAppError
typealias setListSelectionHidden = app.injection.MobileApiHolder
typealias setSelection = app.api.ApiAction
typealias ErrorType = app.api.ApiAction
typealias setVerticalGravity = app.api.model.InviteDetailsResponse
typealias setWidth = app.lock.query.AccountTimeZoneRepository
typealias setWindowLayoutType = app.lock.query.LockUserRepository
