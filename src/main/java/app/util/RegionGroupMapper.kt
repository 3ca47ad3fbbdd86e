package app.util

import androidx.core.os.LocaleListCompat
import phone.number.PhoneRegion
import region.RegionId
import regionstate.RegionGroup
import regionstate.RegionViewState
import regionstate.RegionViewStateList

/**
 * Builds the region picker's rows, marking the region chosen now.
 */
class RegionGroupMapper {

    fun build(groups: RegionGroups, current: PhoneRegion, suggestedTitle: String): RegionViewStateList {
        val defaultGroup = RegionGroup(suggestedTitle, groups.suggested.map { it.toViewState(current) })
        val additionalGroups = groups.groups.map { group -> RegionGroup(group.name, group.regions.map { it.toViewState(current) }) }
        // Each group takes one header row before its regions.
        val rows = (listOf(defaultGroup) + additionalGroups).flatMap { listOf(null) + it.items }
        val initialIndex = rows.indexOfFirst { it?.isSelected == true }.coerceAtLeast(0)
        return RegionViewStateList(defaultGroup, additionalGroups, initialIndex)
    }

    private fun PhoneRegion.toViewState(current: PhoneRegion) =
        RegionViewState(RegionId(id), "$flagEmoji $name", "+$countryCode", id == current.id)

    companion object {
        /**
         * Lower-cased codes of the regions suggested first: those of the device's languages, in
         * the device's order.
         */
        val knownIds: List<String>
            get() = LocaleListCompat.getDefault().let { locales ->
                (0 until locales.size()).mapNotNull { locales[it]?.country?.lowercase()?.takeIf(String::isNotEmpty) }
            }.distinct()
    }
}
