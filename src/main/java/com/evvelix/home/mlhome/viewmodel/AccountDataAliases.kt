package com.evvelix.home.mlhome.viewmodel

import app.api.model.Account
import app.api.model.VHClientInfo

/** The screens' name for [AccountViewModel.AccountData.currentAccount]. */
val AccountViewModel.AccountData.account: Account? get() = currentAccount

/** The screens' name for [AccountViewModel.AccountData.vhClientList]. */
val AccountViewModel.AccountData.clients: List<VHClientInfo>? get() = vhClientList

/** The screens' name for [AccountViewModel.AccountData.accountList]. */
val AccountViewModel.AccountData.accounts: List<Account> get() = accountList
