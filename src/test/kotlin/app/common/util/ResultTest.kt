/*
 * Checks the Result helpers through a parser that gives Success with the number or Failure with a
 * message: map and mapError touch only their own side, flatMap chains until a failure, fold and
 * the accessors read either side, and runCatching wraps the thrown exception.
 */
package app.common.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResultTest {

    private fun parse(text: String): Result<String, Int> =
        text.toIntOrNull()?.let { Success(it) } ?: Failure("not a number: $text")

    @Test
    fun mapsTheValueOrTheError() {
        assertEquals(Success(4), parse("2").map { it * 2 })
        // The message "not a number: x" has 15 characters, so 15 minus 12 gives 3.
        assertEquals(Failure(3), parse("x").mapError { it.length - 12 })
        assertEquals(Success(3), parse("3").mapError { it.length })
    }

    @Test
    fun flatMapStopsAtTheFirstFailure() {
        assertEquals(Success(5), parse("2").flatMap { a -> parse("3").map { a + it } })
        assertEquals(Failure("not a number: y"), parse("2").flatMap { parse("y") })
    }

    @Test
    fun foldAndAccessors() {
        assertEquals("ok 1", parse("1").fold({ "ok $it" }, { "error $it" }))
        assertEquals("error not a number: z", parse("z").fold({ "ok $it" }, { "error $it" }))
        assertNull(parse("z").getOrNull())
        assertEquals(7, parse("z").getOrDefault(7))
        assertEquals("not a number: z", (parse("z") as Failure).error)
    }

    @Test
    fun runCatchingKeepsWhatWasThrown() {
        val error = IllegalStateException("boom")
        assertEquals(Failure(error), runCatching { throw error })
        assertEquals(Success(2), runCatching { 1 + 1 })
    }
}
