/*
 * Checks the grading rules of TestReport by building it from temporary directories of small report
 * files. reportDir writes the named files and returns the directory path that TestReport takes.
 * suite wraps testcase elements in one testsuite root. The tests cover required failures, point
 * totals and score rounding, skipped and unpointed tests, which files are read, and rejection of a
 * DOCTYPE.
 */
package autograder.reports

import java.nio.file.Files
import autograder.jeeves.{GraderReporter, Passed}
import org.scalatest.funsuite.AnyFunSuite
import org.xml.sax.SAXParseException

/**
  * The rules that grading rests on, read from small reports in temporary directories.
  */
class TestReportSpec extends AnyFunSuite {

  /** Writes the given (name, text) files into a new temporary directory and returns its path. */
  private def reportDir(files: (String, String)*): String = {
    val dir = Files.createTempDirectory("reports")
    // Each name is resolved inside the new directory, so tests never touch each other's files.
    for ((name, text) <- files) Files.write(dir.resolve(name), text.getBytes)
    dir.toString
  }

  /** A report file holding the given testcases. */
  private def suite(testcases: String*): String = testcases.mkString("<testsuite>", "\n", "</testsuite>")

  test("[2!] fails the grade only when a required test fails") {
    val fatal = new TestReport(reportDir("a.xml" -> suite(
      """<testcase name="[4!] parses" classname="S"/>""",
      """<testcase name="[1!] prints" classname="S"><failure message="m"/></testcase>""")))
    // One failing "!" test is enough to make the report fatal, even though the other required test
    // passed.
    assert(fatal.fatal)
    assert(fatal.failedRequired == "  [FAILED] S (1 pts): prints -> m (REQUIRED)")
    val passing = new TestReport(reportDir("a.xml" -> suite(
      """<testcase name="[4!] parses" classname="S"/>""",
      """<testcase name="[1] prints" classname="S"><failure message="m"/></testcase>""")))
    assert(!passing.fatal)
    // With no required failures the listing is the literal "None", not an empty string.
    assert(passing.failedRequired == "None")
    assert(passing.required == "  [PASSED] S (4 pts): parses (REQUIRED)")
    // "[4!] parses" splits into 4 points, Required, class S and the bare name "parses"; head is
    // the first testcase in document order.
    assert(passing.results.head == Passed(4, autograder.jeeves.Required, "S", "parses"))
  }

  test("[2] adds up the points and rounds the score") {
    val report = new TestReport(reportDir("a.xml" -> suite(
      """<testcase name="[3] a" classname="S"/>""",
      """<testcase name="[4] b" classname="S"/>""",
      """<testcase name="[2] c" classname="S"><failure message="m"/></testcase>""")))
    assert((report.earnedPoints, report.lostPoints, report.totalPoints) == (7, 2, 9))
    assert((report.passedCount, report.failedCount) == (2, 1))
    // 7/9 is 77.8%, printed as 78%, so the score is rounded rather than truncated.
    assert(GraderReporter.report(report).contains("Public Test Score        : 78%"))
    // An empty directory gives zero total points, and the score still prints as 0%.
    assert(GraderReporter.report(new TestReport(reportDir())).contains("Public Test Score        : 0%"))
  }

  test("[1] gives an ignored or unpointed test neither a pass nor points") {
    val report = new TestReport(reportDir("a.xml" -> suite(
      """<testcase name="[2] runs" classname="S"/>""",
      """<testcase name="plain name" classname="S"/>""",
      """<testcase name="[3] skipped one" classname="S"><skipped/></testcase>""")))
    assert(!report.passed.contains("skipped one"))
    // Only "[2] runs" counts: the name without a bracket and the skipped test add nothing to the
    // passed or failed counts or to the total.
    assert((report.passedCount, report.failedCount, report.totalPoints) == (1, 0, 2))
  }

  test("[1] reads only .xml files, and no report with a DOCTYPE") {
    val report = new TestReport(reportDir(
      "a.xml" -> suite("""<testcase name="[3] a" classname="S"/>"""), "notes.txt" -> "not a report"))
    assert(report.passedCount == 1)
    // A DOCTYPE declaration makes parsing throw instead of yielding an empty report.
    intercept[SAXParseException] {
      new TestReport(reportDir("a.xml" -> ("<!DOCTYPE testsuite>" + suite())))
    }
  }
}
