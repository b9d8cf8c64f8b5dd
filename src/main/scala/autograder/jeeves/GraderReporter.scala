/*
 * Builds the plain-text grader summary from a TestReport. It pulls the passed, failed and
 * failed-required sections and the point totals, then computes a percentage score. It picks a
 * warning or a reassurance from the report's fatal flag and splices everything into one
 * margin-stripped template.
 */
package autograder.jeeves

import java.util.Date
import autograder.reports.TestReport

object GraderReporter {

  def report(report: TestReport): String = {

    val passedReport   = report.passed
    val failedReport   = report.failed
    val requiredReport = report.failedRequired

    val points = report.totalPoints
    val earned = report.earnedPoints
    val lost   = report.lostPoints
    // Percentage rounded to the nearest integer, e.g. 7 earned of 9 gives 77.78, printed as 78;
    // with zero total points the float division yields NaN and Math.round returns 0.
    val score  = Math.round((earned.toFloat / points.toFloat) * 100)

    val fatalMessage = if(report.fatal) {
      """
          | WARNING: REQUIRED tests failed!!!
          | WARNING: Your submission will receive a 0.
          | WARNING: Fix this problem before submission!
        """.stripMargin
    } else {
      """
          | All REQUIRED tests passed.
          | (This does not mean you passed all tests!)
        """.stripMargin
    }

    // Stamped when the report text is built, not when the tests ran.
    val date = new Date()

    s"""
      | Jeeves Grader Report
      | Date: $date
      |
      | The following report was generated from your most
      | recently executed tests. To update the grader report
      | You must re-run test from the console. You should use
      | this report as a guide to your progress. Remember, we
      | will be using private tests that will grade your
      | submission further.
      |
      | NOTE: If you have any failed required tests below you
      | will receive a 0 for your submission.
      |
      | =====================================================
      |
      | Passed Tests:
      |
      |$passedReport
      |
      | Failed Tests:
      |
      |$failedReport
      |
      | Failed Required Tests:
      |
      |$requiredReport
      |
      | Current Available Points : $points
      | Earned Points            : $earned/$points
      | Lost Points              : $lost/$points
      | Public Test Score        : $score% (rounded up)
      |
      | $fatalMessage
      |
    """.stripMargin
  }
}
