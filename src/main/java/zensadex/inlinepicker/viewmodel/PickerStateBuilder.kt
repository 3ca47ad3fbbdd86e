/*
 * Builds the visible picker state from the manage-mode flag and the user's own realmojis on the
 * post. It makes one item for each configured type, in config order.
 */
package zensadex.inlinepicker.viewmodel

import myrealmojis.MyRealMojisOnPost
import picker.PickerItem
import picker.PickerState
import picker.PickerTarget
import com.google.android.gms.internal.firebase_auth_api.toImmutableList

internal class PickerStateBuilder(
  private val viewModel: InlineZensaDexPickerViewModel,
  private val state: PickerTarget
) : suspend (Pair<Boolean, MyRealMojisOnPost>) -> PickerState
{
  override suspend fun invoke(value: Pair<Boolean, MyRealMojisOnPost>): PickerState
  {
    val isManageMode = value.first
    val myUserRealmojisOnPost = value.second
    
    val pickerConfig = viewModel.pickerConfig
    val type = state.type
    val openMode = state.openMode
    
    val items = pickerConfig.types.map { zensaDexType ->
      val myZensaDex = myUserRealmojisOnPost.byType[zensaDexType]
      val isAllActive = myUserRealmojisOnPost.isAllActive
      if (myZensaDex != null)
      {
        PickerItem.Taken(
          zensaDexType,
          isManageMode || myZensaDex.isSelected || isAllActive,
          myZensaDex.isSelected,
          isManageMode,
          myZensaDex.imageUrl
        )
      }
      else
      {
        // Types the user has not used still get an item, flagged by the same rule without the
        // selection term.
        PickerItem.Empty(zensaDexType, isManageMode || isAllActive)
      }
    }
    
    return PickerState.Visible(type, isManageMode, openMode, items.toImmutableList())
  }
}
