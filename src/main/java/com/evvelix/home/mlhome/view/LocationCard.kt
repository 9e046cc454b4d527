/*
 * A CardView that holds a GoogleMap, which must be assigned before it is read, and a LatLng that
 * stays null until set.
 */
package com.evvelix.home.mlhome.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

class LocationCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    lateinit var map: GoogleMap
    var latLng: LatLng? = null
}
