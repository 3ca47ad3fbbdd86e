/*
 * Turns a size into an offset whose x is 0 and whose y is intMapping applied to the width.
 */
package ui.graphics.motion

import com.google.android.gms.internal.firebase_auth_api.packInts
import ui.units.IntOffset
import ui.units.IntSize

class IntToOffsetMapperCopy(val intMapping: (Int) -> Int) : (IntSize) -> IntOffset {

    override fun invoke(value: IntSize): IntOffset {
        return IntOffset(packInts(0, intMapping(value.width)))
    }
}
