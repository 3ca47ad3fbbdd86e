package app.pager2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.design.bottombar.BottomBarTab
import com.evraro.ft.R

/**
 * Bottom-bar tabs for the home screen. The default order puts Calendar first (1) and Video second
 * (2). Each tab also carries a fixed name string.
 */
sealed interface HomeSection : BottomBarTab {

    override val order: Int

    data class CalendarSection(
        @DrawableRes val iconRes: Int = R.drawable.ic_calendar,
        override val order: Int = 1,
        val name: String = "calendar",
        val isNew: Boolean = false,
    ) : HomeSection {

        @ColorRes override fun getColorRes(): Int = iconRes

        override fun isSelected(): Boolean = isNew
    }

    data class VideoSection(
        @DrawableRes val iconRes: Int = R.drawable.ic_video_recap,
        override val order: Int = 2,
        val name: String = "video",
        val isNew: Boolean = false,
    ) : HomeSection {

        @ColorRes override fun getColorRes(): Int = iconRes

        override fun isSelected(): Boolean = isNew
    }
}
