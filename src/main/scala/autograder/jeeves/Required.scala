package autograder.jeeves

/**
  * A test that is required to pass or receive a 0.
  */
case object Required extends RequiredTest {
  /**
   * Interpolated as "($required)" into each Passed and Failed report line.
   */
  override def toString: String = "REQUIRED"
}
