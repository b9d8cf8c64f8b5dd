package autograder.jeeves

/**
  * The required status of a test: Required or NotRequired.
  */
trait RequiredTest
