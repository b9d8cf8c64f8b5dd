/*
 * Command-line entry point that reads test results from target/test-reports and prints the grader
 * report, or, when none exist, tells the user to run tests first.
 */
package autograder.jeeves

import autograder.reports.TestReport

object Jeeves {

  def main(args: Array[String]): Unit = {
    val report = new TestReport("target/test-reports")

    if(report.exists) {
      println(GraderReporter report report)
    } else {
      println(
      """
          | Test report not found. Please run `test` from the SBT console
          | to generate test report date for RoboGrader:
          |
          | > test
          |
          | Thank you and have a nice day :-)
        """.stripMargin)
      println("")
    }
  }
}
