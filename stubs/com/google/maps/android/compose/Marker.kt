// Stand-in for maps-compose's Marker composable: a small clickable box standing for the marker,
// whose click goes to onClick like a tap on a real marker.
package com.google.maps.android.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker

@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    anchor: Offset = Offset(0.5f, 1.0f),
    icon: BitmapDescriptor? = null,
    onClick: (Marker) -> Boolean = { false },
) {
    val position = state.position
    Box(
        Modifier
            .size(24.dp)
            .semantics { contentDescription = "Marker at ${position.latitude},${position.longitude}" }
            .clickable { onClick(Marker(position)) }
    )
}
