package logging

// The numbering is important
// The larger the number, the fewer things you see in the logs
enum class LogLevel {
  /**
   * Declaration order sets the ordinal that compareTo uses, so reordering changes filtering.
   */
  DEBUG,
  INFO,
  WARNING,
  ERROR,

  /** no logging at all */
  NONE,
}
