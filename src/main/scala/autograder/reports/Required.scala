package autograder.reports

/**
 * Marker for tests flagged with "!"; prints as REQUIRED in reports.
 */
case object Required extends RequiredTest {
  override def toString() = "REQUIRED"
}
