/*
 * When invoked, waits 200 ms and then hands the callback the holder's element. The element is read
 * after the wait, so a position written during the delay is the one delivered.
 */
package app.mypost.delete

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

public class DelayedIntegerCallback(private val callback: Function1<Int, Unit>, private val position: Ref.IntRef) {
   public suspend operator fun invoke() {
      delay(200L);
      this.callback.invoke(this.position.element);
   }
}
