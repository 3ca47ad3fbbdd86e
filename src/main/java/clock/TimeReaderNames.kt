package clock

import kronos.TimeReader

/** [TimeReader]'s second method under the decompiler's name: the elapsed time. */
internal fun TimeReader.b(): Long = getElapsedTimeMs()
