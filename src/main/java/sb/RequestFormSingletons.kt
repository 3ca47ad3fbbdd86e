/*
 * Keeps the chevron trailing icon composable as one shared lambda, reused by the topic field
 * instead of being recreated.
 */
package sb

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.evraro.ft.R

object RequestFormSingletons {

    val chevronIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.chevron_right),
            contentDescription = null,
        )
    }
}
