/*
 * Turns the loaded memory list and the signed-in user into a month-by-month calendar state,
 * rebuilt whenever either source emits. Every day from the first of the user's creation month to
 * the last day of the current month becomes a MemoryDay: one with memories, today, a future day or
 * a past day. Days are grouped into months by key prefix, and each month is laid out in week rows
 * padded with nulls so columns line up with the locale's first weekday. Calendar instances from
 * the dependencies are mutated in place as scratch state, so each step sets their time before
 * reading it.
 */
package app.memories.domain

import app.calendar.Month
import app.calendar.WeekBuilder
import app.collections.toReadOnlyList
import app.common.util.combineTwo
import app.data.myuser.MyUserRepository
import app.logging.Logger2 as AppLogger
import app.memories.calendar.CalendarData
import app.memories.calendar.FullCalendarMemoriesState as CalendarState
import app.memory.MemoryKeyComparator
import app.memory.MemoryScreenDependencies
import app.memory.ReverseStringComparator
import app.memories.state.ListState
import data.sync.FileSyncService
import calendars.daysOfTheWeek
import calendars.truncateTime
import dates.isAfterDay
import dates.isBeforeDay
import dates.isSameDay
import dates.toDate
import java.time.temporal.WeekFields
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import memories2.MemoriesMonthUseCaseModel
import memories2.MemoryDay

class CalendarMemoriesUseCase(
    userRepository: MyUserRepository,
    val repository: FileSyncService,
    private val calendar: MemoryScreenDependencies,
) {

    /**
     * Pairs the latest config state with the latest user, so a change to either rebuilds the whole
     * calendar from scratch.
     */
    val flow: Flow<CalendarState> = combineTwo(
            repository.getConfig(),
            userRepository.observeUser()
        ).map {
            val data = it.first
            val user = it.second
            // Empty and Loading both render as Loading; only Loaded builds a calendar.
            when (data) {
                is ListState.Empty -> CalendarState.Loading
                is ListState.Loaded -> {
                    // Inside run, settings, formatters, dateIndex and this.calendar are members of
                    // the injected dependencies; the local calendar declared below shadows the
                    // outer name with formatters.calendar.
                    calendar.run {
                        val memories = data.memories
                        // Without a creation date there is no start of range, so the whole lambda
                        // yields Loading.
                        val creationAt = user?.creationAt?.toDate() ?: return@map CalendarState.Loading
                        // The reference "now" comes from settings, and it decides today, future
                        // days and the end month.
                        val newDate = settings.epochMillis().toDate()

                        // Calendar-style weekday for the locale's week start; the offset math
                        // below assumes it uses the same 1-7 numbering as Calendar.DAY_OF_WEEK.
                        val firstDayOfTheWeek = formatters.toCalendarDay(
                            WeekFields.of(formatters.locale).firstDayOfWeek
                        )

                        // WeekBuilder header structure
                        val calendar = formatters.calendar
                        val daysOfTheWeekCalendar = calendar.daysOfTheWeek(firstDayOfTheWeek)
                        val dayOfTheWeekNames = daysOfTheWeekCalendar.map {
                            // Header labels are cut to three characters and then stripped of dots,
                            // e.g. a name formatted as "lu." becomes "lu".
                            formatters.dayFormat.format(it.time).take(3)
                        }.map { dayName -> dayName.replace(".", "") }.toReadOnlyList()

                        // Maps each day key to its memories; lookups in the loop only hit when
                        // these keys match the strings from formatters.dateIndex.dateFormat.
                        val memoriesPerDay = dateIndex.groupByDate(memories)

                        // Get all dates from the first day of the creation month to the last day of the current month
                        val memoriesDays = this.calendar.let { memoriesCalendar ->

                            // Copy created date into the memories calendar
                            memoriesCalendar.time = creationAt

                            // Set the start date as the first day of the month
                            memoriesCalendar.truncateTime()
                            // Truncating first and then setting day 1 gives midnight on the first
                            // of the creation month, so the range covers that whole month.
                            memoriesCalendar[Calendar.DAY_OF_MONTH] = 1
                            val firstMonthDayOfStartMonth = memoriesCalendar.time

                            // Reset the last date to be the last day of the month
                            memoriesCalendar.time = newDate
                            memoriesCalendar.truncateTime()
                            // Last real day of the current month, e.g. 29 for February in a leap
                            // year, so the grid ends on a complete month.
                            memoriesCalendar[Calendar.DAY_OF_MONTH] =
                                memoriesCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                            val lastMonthDay = memoriesCalendar.time


                            // A reference date earlier than the creation month logs a warning and
                            // yields no days, which still leads to a Loaded state with no months.
                            if (lastMonthDay < firstMonthDayOfStartMonth) {
                                AppLogger.rootTree.warn("firstMonthDayOfStartMonth canot be greater than lastMonthDay")
                                emptyList()
                            } else {
                                val allDays = mutableListOf<MemoryDay>()
                                var currentDate = firstMonthDayOfStartMonth


                                // Runs while currentDate is not after lastMonthDay, so the last
                                // day of the month is included.
                                while (!currentDate.isAfterDay(lastMonthDay, calendar)) {
                                    val currentKey = formatters.dateIndex.dateFormat.format(
                                        currentDate
                                    )

                                    val isToday = currentDate.isSameDay(newDate, calendar)

                                    val memoriesInThisDay = memoriesPerDay[currentKey]

                                    // Any day with memories is Real, even today or a future day;
                                    // only days without memories fall through to today, then
                                    // future, then past.
                                    val memoryForThisDay = if (memoriesInThisDay != null) {
                                        MemoryDay.Real(
                                            key = currentKey,
                                            memories = memoriesInThisDay,
                                            isToday = isToday,
                                        )
                                    } else if (isToday) {
                                        MemoryDay.EmptyToday(key = currentKey, date = currentDate)
                                    } else if (currentDate.isAfterDay(newDate, calendar)) {
                                        MemoryDay.EmptyFutureDay(key = currentKey, date = currentDate)
                                    } else {
                                        // isBeforeStartDay marks days of the creation month that
                                        // come before the creation day, e.g. creation on the 15th
                                        // flags the 1st to the 14th.
                                        MemoryDay.EmptyPastedDay(
                                            key = currentKey,
                                            date = currentDate,
                                            isBeforeStartDay = currentDate.isBeforeDay(
                                                creationAt,
                                                calendar
                                            )
                                        )
                                    }
                                    allDays.add(memoryForThisDay)

                                    // Adding 1 to DAY_OF_WEEK advances one calendar day and rolls
                                    // over month and year; the calendar is set from currentDate
                                    // first because it is shared scratch state.
                                    calendar.time = currentDate
                                    calendar.add(Calendar.DAY_OF_WEEK, 1)
                                    currentDate = calendar.time
                                }
                                allDays
                            }
                        }

                        // The month key is the day key's text before the first underscore, so days
                        // sharing that prefix form one month.
                        val memoriesByMonth = memoriesDays.groupBy {
                            it.key.split("_")[0]
                        }
                        // Month order comes from ReverseStringComparator on the keys, and day
                        // order within a month from MemoryKeyComparator; mapNotNull drops nothing
                        // because every key came from the map.
                        val memoriesSortedByMonth = memoriesByMonth.keys.toList()
                            .sortedWith(ReverseStringComparator()).mapNotNull { key ->
                                memoriesByMonth[key]?.let { memories ->
                                    MemoriesMonthUseCaseModel(
                                        monthKey = key,
                                        memoriesSorted = memories
                                            .sortedWith(MemoryKeyComparator())
                                            .toReadOnlyList()
                                    )
                                }
                            }

                        val weekItems = memoriesSortedByMonth.map { month ->

                            // Calculate the daysOfTheWeek index
                            // Calculate the first year month day using the first date
                            val monthDate = month.memoriesSorted.first().date
                            calendar.apply {
                                time = monthDate
                                truncateTime()
                                set(Calendar.DAY_OF_MONTH, 1)
                            }

                            // Determine the offset in days based on the first day of the month
                            val firstDayOfMonthIndex = calendar[Calendar.DAY_OF_WEEK]
                            // The first day of the month is considered 1 (Sunday) and we deduct the number of days of the week of the desired locale
                            var offsetOfFirstDay = firstDayOfMonthIndex - firstDayOfTheWeek

                            // The modulo keeps the offset in 0..6 for a 7-day week: if the month
                            // starts on Sunday (1) and weeks start on Monday (2), -1 becomes 6
                            // leading blanks.
                            val daysOfTheWeek = calendar.getActualMaximum(Calendar.DAY_OF_WEEK)
                            // in case firstDayOfMonthIndex is 1
                            offsetOfFirstDay = (daysOfTheWeek + offsetOfFirstDay) % daysOfTheWeek

                            val weekBuilder = WeekBuilder(calendar)

                            repeat(offsetOfFirstDay) {
                                weekBuilder.addDay(null)
                            }

                            month.memoriesSorted.forEach { day ->
                                calendar.time = day.date
                                // The label is the day-of-month number as text, e.g. "9", not a
                                // weekday.
                                val dayOfTheWeek = calendar[Calendar.DAY_OF_MONTH].toString()
                                val memoryItem = formatters.itemFactory.buildMemoryItem(dayOfTheWeek, day)
                                weekBuilder.addDay(memoryItem)
                            }

                            // Only a partly filled last row is padded: with 3 pending days and 7
                            // per week, 4 nulls are added; with none pending, nothing is added.
                            val missingDays =
                                weekBuilder.pendingDays.size.takeIf { it > 0 }?.let { pendingDays ->
                                    weekBuilder.daysPerWeek - pendingDays
                                }

                            missingDays?.let { remaining ->
                                repeat(remaining) {
                                    weekBuilder.addDay(null)
                                }
                            }

                            // First uppercase of the month of the week
                            val formattedMonth = formatters.monthFormat
                                .format(monthDate).capitalize(formatters.locale)
                            Month(
                                name = formattedMonth,
                                days = weekBuilder.weeks.toReadOnlyList(),
                            )
                        }

                        // photoCount is the number of loaded memories, not the number of days that
                        // have memories.
                        CalendarState.Loaded(
                            photoCount = memories.size,
                            data = CalendarData(
                                dayOfTheWeekNames = dayOfTheWeekNames,
                                months = weekItems.toReadOnlyList(),
                            ),
                        )
                    }
                }
                is ListState.Loading -> CalendarState.Loading
            }
        }
}
