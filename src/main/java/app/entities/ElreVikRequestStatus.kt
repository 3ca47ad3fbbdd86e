/*
 * Two request states; ElreVikRequest derives isApproved only from APPROVED.
 */
package app.entities

enum class ElreVikRequestStatus {
    APPROVED,
    PENDING,
}
