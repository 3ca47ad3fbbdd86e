/*
 * Turns two upstream flows, the memories list from the sync service and the load state of the
 * memories term, into a MemoriesState stream for a two-week calendar grid. memoriesFlow pairs the
 * latest value of each and checks the term first. A Loaded state with week rows is built only when
 * the term is accepted and the list is loaded. activateMemoriesInProfile records acceptance and
 * then asks for a fetch, while refreshAllMemories starts a fetch on the injected scope without
 * waiting. The formatter's helper calendar is mutable and is reset repeatedly during each mapping.
 */
package app.memories.domain

import app.common.util.Result
import app.entities.LoadState
import app.entities.Term
import app.error.ClientError
import app.memories.state.ListState
import app.memory.MemoryScreenDependencies as MemoriesFormatterScreen
import app.memory.MemoryDateComparator
import app.collections.toReadOnlyList
import memories.MemoriesState
import app.calendar.DayCell
import app.calendar.WeekRow
import data.sync.FileSyncService
import memories2.MemoryDay
import terms.TermsRepository
import calendars.nextDay
import calendars.startOfDay
import dates.isBeforeDay
import dates.isSameDay
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProfileMemoriesUseCase(
    val activateMemoriesInProfile: TermsRepository,
    val profileRepository: FileSyncService,
    private val formatter: MemoriesFormatterScreen,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * combine emits once both sources have produced a value, and again on every later emission
     * from either, so the grid is rebuilt whenever the list or the term changes.
     */
    val memoriesFlow: Flow<MemoriesState> = profileRepository.getConfig()
        .combine(activateMemoriesInProfile.getTerm(TermsRepository.TermType.memories)) { memoriesResponse, profileState ->
            Pair(memoriesResponse, profileState)
        }
        .map { value ->
            val (memoriesResponse, profileState) = value
            // The term state is matched first, so while it is NotLoaded the result is Loading
            // whatever the list holds.
            val memoriesStateResult: MemoriesState = when (profileState) {
                LoadState.NotLoaded -> {
                    MemoriesState.Loading
                }

                is LoadState.Loaded -> {
                    // This inner name shadows the outer profileState and holds only the term's
                    // status.
                    when (val profileState = profileState.term.status) {
                        is Term.Status.Unknown -> MemoriesState.Ask(MemoriesState.Ask.Status.Ready)
                        is Term.Status.Accepted -> when (memoriesResponse) {
                            is ListState.Loaded -> {
                                // Today comes from formatter.settings.epochMillis() rather than
                                // the system clock, so every same-day and before-day check below
                                // uses that clock.
                                val now = Date(formatter.settings.epochMillis())
                                // Sort memories by date
                                val sortedMemories = memoriesResponse.memories.sortedWith(MemoryDateComparator())
                                // run exposes the helper's calendar, dateIndex and itemFactory;
                                // the list built inside becomes the value of memories.
                                val memories = formatter.helper.run {
                                    calendar.time = now
                                    // Earliest day shown: 13 days before today, so 14 days in total
                                    var dayCalendar = calendar.startOfDay()
                                    dayCalendar.add(Calendar.DAY_OF_WEEK, -13)
                                    val minDate = dayCalendar.time
                                    // Drop memories from before the earliest day shown
                                    val filteredMemories = sortedMemories.filter { memory ->
                                        !memory.date.isBeforeDay(minDate, Calendar.getInstance(Locale.getDefault()))
                                    }
                                    // Day lookups format each cell's date with
                                    // dateIndex.dateFormat, so a memory is found only if
                                    // groupByDate keys it with the same string form.
                                    val map = dateIndex.groupByDate(filteredMemories)
                                    buildList {
                                        // Exactly 14 cells are built, one per day, oldest first; a
                                        // day with no entry in the map gets an empty variant
                                        // instead of a Real one.
                                        repeat(14) {
                                            val dayTime = dayCalendar.time
                                            calendar.time = dayTime
                                            val key = dateIndex.dateFormat.format(dayTime)
                                            // Example: if now is the 15th, the cells run from the
                                            // 2nd to the 15th and only the last one has today set.
                                            val today = dayTime.isSameDay(now, calendar)
                                            // The day-of-month number, such as 2, becomes the
                                            // label passed to buildMemoryItem.
                                            val dayStr = calendar.get(Calendar.DAY_OF_MONTH)
                                            val memory = map[key]
                                            // Four cases: today with or without a memory, and a
                                            // past day with or without one; only the today
                                            // branches can pass true.
                                            val day = if (today) {
                                                if (memory == null) MemoryDay.EmptyToday(
                                                    "",
                                                    dayTime,
                                                ) else MemoryDay.Real(
                                                    "",
                                                    memory,
                                                    today,
                                                )
                                            } else {
                                                if (memory == null) MemoryDay.EmptyPastedDay(
                                                    "",
                                                    dayTime,
                                                    false,
                                                ) else MemoryDay.Real(
                                                    "",
                                                    memory,
                                                    false,
                                                )
                                            }.let { itemFactory.buildMemoryItem(dayStr.toString(), it) }
                                            add(day)
                                            // The calendar is put back on this cell's day because
                                            // the isSameDay call above also received it, so
                                            // nextDay starts from the right date.
                                            calendar.time = dayTime
                                            dayCalendar = calendar.nextDay()
                                        }
                                    }
                                }
                                // Split the days into rows of one week, padding the last row with nulls
                                val weeks = ArrayList<WeekRow>()
                                var week = ArrayList<DayCell?>()
                                // For a Gregorian calendar this is 7, so the 14 cells fill exactly
                                // two rows.
                                val daysPerWeek = formatter.helper.calendar.getActualMaximum(Calendar.DAY_OF_WEEK)
                                for (day in memories) {
                                    week.add(day)
                                    if (week.size == daysPerWeek) {
                                        weeks.add(WeekRow(week.toReadOnlyList()))
                                        week = ArrayList()
                                    }
                                }
                                // With 14 cells and 7-day rows the remainder is 0 and no padding
                                // happens; a remainder of 3 would add 4 nulls to close the last
                                // row.
                                val size = week.size
                                if (size > 0) {
                                    repeat(daysPerWeek - size) {
                                        week.add(null)
                                        if (week.size == daysPerWeek) {
                                            weeks.add(WeekRow(week.toReadOnlyList()))
                                            week = ArrayList()
                                        }
                                    }
                                }
                                // The week number is read from the shared helper calendar in
                                // whatever state the day loop left it.
                                MemoriesState.Loaded(weeks.toReadOnlyList().toReadOnlyList(), formatter.helper.calendar.get(Calendar.WEEK_OF_YEAR))
                            }

                            is ListState.Empty -> MemoriesState.Empty
                            is ListState.Loading -> MemoriesState.Ask(MemoriesState.Ask.Status.Ready)
                        }

                        is Term.Status.Declined -> MemoriesState.Loading
                    }
                }

            }
            memoriesStateResult
        }

    /**
     * Returns the term update result as is, success or failure, after the fetch step described
     * below.
     */
    suspend fun activateMemoriesInProfile(): Result<ClientError, Unit> {
        val result = activateMemoriesInProfile.updateTerm(TermsRepository.TermType.memories, true)
        // fetchProfileMemories runs only when the term update succeeded. The caller gets the
        // update result unchanged either way.
        result.onSuccess {
            profileRepository.fetchProfileMemories()
        }
        return result
    }

    /**
     * Returns at once; the fetch runs in a coroutine on the injected scope, and nothing here waits
     * for it or reads its outcome.
     */
    fun refreshAllMemories() {
        coroutineScope.launch {
            profileRepository.fetchAllMemories()
        }
    }
}
