package com.evvelix.home.mlhome.viewmodel

import app.api.model.MLCountry
import com.google.android.gms.maps.model.LatLng

/** The screens' name for [LocksViewModel.AppData.selectedCountry]. */
val LocksViewModel.AppData.country: MLCountry? get() = selectedCountry

/** The screens' name for [LocksViewModel.LockListEvent.event]. */
val LocksViewModel.LockListEvent.kind: LocksViewModel.LockEventType get() = event

/** The screens' name for [LocksViewModel.AppData.addresses], the address cache (a LinkedHashMap). */
val LocksViewModel.AppData.addressCache: MutableMap<LatLng, String>? get() = addresses as? MutableMap<LatLng, String>
