/*
 * Bundles the calendar, card factory and date index for a memory page.
 */
package app.memory

import java.util.Calendar

class MemoryPageDependencies(val calendar: Calendar, val itemFactory: MemoryCardFactory, val dateIndex: MemoriesByDate)
