package autograder.jeeves

/**
  * Passed test result case. (Printing is nicely formatted for the reporter)
  * @param points The number of points received for passing the test.
  * @param required The required status of the test.
  * @param classname The classname of the test spec.
  * @param description The description of the test.
  */
case class Passed(points: Int, required: RequiredTest, classname: String, description: String) extends TestResult {
  /**
   * Two-space indent nests the line under the reporter's "Passed Tests:" heading; points are
   * points earned.
   */
  override def toString: String =
    s"  [PASSED] $classname ($points pts): $description ($required)"
}
