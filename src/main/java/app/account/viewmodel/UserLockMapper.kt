package app.account.viewmodel

/** The guest-name screen's name for the view model's [com.evvelix.home.mlhome.viewmodel.UserLockMapper]. */
typealias UserLockMapper = com.evvelix.home.mlhome.viewmodel.UserLockMapper
