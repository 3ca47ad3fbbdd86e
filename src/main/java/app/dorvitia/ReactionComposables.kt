/*
 * Holds a composable lambda that draws the reactions drawable as an Icon with a null content
 * description, marking it decorative.
 */
package app.dorvitia

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.evraro.ft.R

internal object ReactionComposables {
    val reactionsIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.reactions),
            contentDescription = null,
        )
    }
}
