package app.memories.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evraro.ft.R
import app.theme.InterFontDefaults

/**
 * Button content composables used in the memories calendar.
 */
internal object CalendarButtons {
    /**
     * Label of the "view all" button shown below the weeks of the calendar.
     */
    val viewAllButtonComposable: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.myProfile_memories_calendar_allButton),
            style = InterFontDefaults.typography.label.bold,
        )
    }
}
