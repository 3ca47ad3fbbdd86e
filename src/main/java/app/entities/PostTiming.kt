/*
 * Labels a post's timing as on time, late, or Default.
 */
package app.entities

enum class PostTiming {
  OnTime, Late, Default,
}
