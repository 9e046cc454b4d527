/*
 * Actions a lock list item reports. Most take a nullable kmsId or lockGuid, goToDetailAction needs
 * a non-null GUID, and requestTempCodeAction receives the whole Lock.
 */
package com.evvelix.home.mlhome.fragment

import com.evvelix.home.mlhome.data.model.Lock

interface LockListItemClickHandler {
  fun unlockPrimaryAction(kmsId: String?)
  fun unlockShackleAction(kmsId: String?)
  fun relockAction(kmsId: String?)
  fun renameLockAction(lockGuid: String?)
  fun removeSelfAction(lockGuid: String?)
  fun goToDetailAction(lockGuid: String)
  fun firmwareUpdateAction(kmsId: String?)
  fun deleteLockAction(lockGuid: String?)
  fun requestTempCodeAction(lock: Lock)
}
