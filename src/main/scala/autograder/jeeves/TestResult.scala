package autograder.jeeves

/**
  * The result of one graded test: Passed, Failed or Ignored.
  */
trait TestResult
