/*
 * Six singleton actions form a closed set, so a when expression over PageAction can be exhaustive.
 */
package app.feed.model

sealed interface PageAction {
    object FirstAction : PageAction
    object SecondAction : PageAction
    object ThirdAction : PageAction
    object FourthAction : PageAction
    object FifthAction : PageAction
    object SixthAction : PageAction
}
