/*
 * Forwards each collected auto-open request to the delegate, copying its panel, payment, mode and
 * animation fields and always setting the trigger to StayOnPost.
 */
package autoopen

import kotlinx.coroutines.flow.FlowCollector
import pickermodel.AutoOpenRequest
import pickermodel.AutoOpenTrigger

class StayOnPostCollector(
    private val delegate: InlineZensadexPickerAutoOpenDelegate,
) : FlowCollector<AutoOpenRequest> {
    override suspend fun emit(value: AutoOpenRequest) {
        delegate.autoOpen(
            value.targetPanel,
            value.hasPaid,
            value.mode,
            AutoOpenTrigger.StayOnPost,
            value.animateRefresh,
        )
    }
}
