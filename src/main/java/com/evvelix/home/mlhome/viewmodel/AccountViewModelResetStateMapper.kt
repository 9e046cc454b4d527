/*
 * Resets the user state to a fresh State, then returns a stream that emits a single Unit after a
 * 100 millisecond timer.
 */
package com.evvelix.home.mlhome.viewmodel

import com.evvelix.home.mlhome.viewmodel.AccountViewModel.State
import java.util.concurrent.TimeUnit
import io.reactivex.functions.Function
import io.reactivex.Observable

class AccountViewModelResetStateMapper(private val viewModel: AccountViewModel): Function<Unit, Observable<Unit>> {
    override fun apply(it: Unit): Observable<Unit> {
        // With a null userState the reset is skipped, but the timer is still returned.
        viewModel.userState?.value = State()
        return Observable.timer(100, TimeUnit.MILLISECONDS).flatMap(AccountViewModelUnitMapper)
    }

}
