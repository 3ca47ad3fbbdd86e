/*
 * Holds one AtomicBoolean flag, starting false, for atomic reads and updates across threads.
 */
package session

import core.AppComponent
import java.util.concurrent.atomic.AtomicBoolean

class AtomicFlagHolder(
    parameter: AppComponent,
)
{
    val flag = AtomicBoolean(false)
}
