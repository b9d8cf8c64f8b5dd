/*
 * Runs the Jeeves main class as a child JVM whose working directory is a fresh temporary
 * directory, and checks the text it prints. runIn builds the command from the running JVM's own
 * java binary and class path. It merges error output into standard output, so both streams are
 * checked together. The first test places a report where Jeeves looks for it; the second leaves
 * the directory empty.
 */
package autograder.jeeves

import java.io.File
import java.nio.file.{Files, Path}
import org.scalatest.funsuite.AnyFunSuite
import scala.io.Source

/**
  * Starts Jeeves as its own process, as a user does, in a temporary directory.
  */
class JeevesSpec extends AnyFunSuite {

  /** Runs Jeeves with the given working directory and returns what it prints. */
  private def runIn(dir: Path): String = {
    val java = new File(System.getProperty("java.home"), "bin/java").getPath
    // Passing this JVM's class path lets the child find the Jeeves class and its dependencies
    // without a separate build.
    val process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "autograder.jeeves.Jeeves")
      .directory(dir.toFile).redirectErrorStream(true).start()
    // Output is read to the end before waitFor, so the child cannot block on a full output pipe
    // while the parent waits.
    val out = Source.fromInputStream(process.getInputStream).mkString
    process.waitFor()
    out
  }

  test("[3!] grades the reports of a test run") {
    val dir = Files.createTempDirectory("jeeves")
    // The path is relative to dir, which runIn makes the child's working directory.
    val reports = Files.createDirectories(dir.resolve("target/test-reports"))
    // The leading bracket gives each test's points, and "!" marks it required; a failure element's
    // message follows the arrow in the printed line.
    Files.write(reports.resolve("TEST-x.xml"),
      """<testsuite>
        |<testcase name="[3] adds" classname="x.Spec"/>
        |<testcase name="[2] subtracts" classname="x.Spec"><failure message="wrong"/></testcase>
        |<testcase name="[4!] parses" classname="x.Spec"/>
        |<testcase name="[1!] prints" classname="x.Spec"><failure message="empty"/></testcase>
        |</testsuite>""".stripMargin.getBytes)
    val out = runIn(dir)
    assert(out.contains("[PASSED] x.Spec (3 pts): adds (NOT REQUIRED)"))
    assert(out.contains("[PASSED] x.Spec (4 pts): parses (REQUIRED)"))
    assert(out.contains("[FAILED] x.Spec (2 pts): subtracts -> wrong (NOT REQUIRED)"))
    assert(out.contains("[FAILED] x.Spec (1 pts): prints -> empty (REQUIRED)"))
    // Passed points are 3 + 4 = 7 of 3 + 2 + 4 + 1 = 10; lost points are 2 + 1 = 3; 7/10 prints as
    // 70%.
    assert(out.contains("Earned Points            : 7/10"))
    assert(out.contains("Lost Points              : 3/10"))
    assert(out.contains("Public Test Score        : 70%"))
    // The warning appears despite the 70% score because the required test "prints" failed.
    assert(out.contains("WARNING: Your submission will receive a 0."))
  }

  test("[1] asks for a test run where there is no report") {
    assert(runIn(Files.createTempDirectory("jeeves")).contains("Test report not found"))
  }
}
