package autograder.jeeves

/**
  * Ignored test result case.
  */
case object Ignored extends TestResult
