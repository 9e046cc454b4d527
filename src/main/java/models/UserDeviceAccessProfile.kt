package models

import app.api.model.LockUserEntry

/** The guest editor's name for [LockUserEntry], one guest's schedule and permissions on one lock. */
typealias UserDeviceAccessProfile = LockUserEntry
