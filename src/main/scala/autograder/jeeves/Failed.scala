package autograder.jeeves

/**
  * Failed test result case. (Printing is nicely formatted for the reporter)
  * @param points The number of points lost for failing the test.
  * @param required The required status of the test.
  * @param classname The classname of the test spec.
  * @param message The failure message.
  * @param description The description of the test.
  */
case class Failed(points: Int, required: RequiredTest, classname: String, message: String, description: String) extends TestResult {
  /**
   * Here points are points lost, and the failure message follows the description after "->".
   */
  override def toString: String =
    s"  [FAILED] $classname ($points pts): $description -> $message ($required)"
}
