package util

import app.lock.util.LockUtils

/** The guest list's name for [LockUtils] (it finds the lock in focus by its GUID). */
typealias LockExtensions = LockUtils
