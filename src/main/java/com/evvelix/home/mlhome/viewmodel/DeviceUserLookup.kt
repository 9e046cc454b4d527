package com.evvelix.home.mlhome.viewmodel

import o.onItemClicked
import o.updateSearchAutoComplete

class DeviceUserLookup(
    private val model: DeviceUserViewModel,
    private val s: String
) : onItemClicked<Int, updateSearchAutoComplete> {
    /**
     * The Int argument is ignored; the result depends only on model and s.
     */
    override fun write(it: Int): updateSearchAutoComplete {
        return DeviceUserViewModel.IconCompatParcelizer(model, s)
    }
}
