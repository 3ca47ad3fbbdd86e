/*
 * Launch either with no ticket, or onto a ticket screen chosen by its id.
 */
package app.ticket.nav

sealed interface LaunchRequest {
  object NoTicket : LaunchRequest
  data class LaunchRequestScreenWithBackStack(val ticketId: String) : LaunchRequest
}
