// Stand-in for maps-compose's Circle composable: there is no map surface to draw it on, so it
// draws nothing.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.LatLng

@Composable
fun Circle(
    center: LatLng,
    fillColor: Color = Color.Transparent,
    radius: Double = 0.0,
    strokeColor: Color = Color.Black,
    visible: Boolean = true,
) {
}
