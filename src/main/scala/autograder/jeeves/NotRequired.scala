package autograder.jeeves

/**
  * A test that is not required to pass.
  */
case object NotRequired extends RequiredTest {
  /**
   * Appears in each Passed and Failed result line in place of REQUIRED.
   */
  override def toString: String = "NOT REQUIRED"
}
