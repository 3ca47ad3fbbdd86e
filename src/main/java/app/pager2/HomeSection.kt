/*
 * Defines calendar and video bottom-bar tabs as data classes that implement BottomBarTab through
 * the sealed HomeSection type. Each carries a default order, icon drawable, name and new flag, and
 * can be copied with changed values.
 */
package app.pager2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.design.bottombar.BottomBarTab
import com.evraro.ft.R

sealed interface HomeSection : BottomBarTab {

    /**
     * Position among the tabs; the defaults are 1 for calendar and 2 for video.
     */
    override val order: Int

    data class CalendarSection(
        override val order: Int = 1,
        @DrawableRes val iconRes: Int = R.drawable.ic_calendar,
        val name: String = "calendar",
        val isNew: Boolean = false,
    ) : HomeSection {

        @ColorRes override fun getColorRes(): Int = iconRes

        override fun isSelected(): Boolean = isNew
    }

    /**
     * Parameter order differs from CalendarSection, with isNew first, so positional arguments do
     * not line up between the two classes.
     */
    data class VideoSection(
        val isNew: Boolean = false,
        override val order: Int = 2,
        @DrawableRes val iconRes: Int = R.drawable.ic_video_recap,
        val name: String = "video",
    ) : HomeSection {

        @ColorRes override fun getColorRes(): Int = iconRes

        override fun isSelected(): Boolean = isNew
    }
}
