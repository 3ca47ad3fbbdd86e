/*
 * Performs a Click haptic for every emitted value and ignores the value itself.
 */
package evraro.app.design

import app.haptic.HapticPerformer
import kotlinx.coroutines.flow.FlowCollector
import haptics.TrackingEvent

public class ClickEventCollector(
    public val haptics: HapticPerformer,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        haptics.perform(TrackingEvent.Click)
    }
}
