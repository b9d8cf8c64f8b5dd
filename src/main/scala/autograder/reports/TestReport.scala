/*
 * Reads every XML file directly inside a report directory, turns each testcase element into a
 * TestResult and derives point totals and text summaries from them. The directory is listed when
 * the object is built. The results val is parsed once, and the later vals read it through the
 * private filters, so they must stay declared after results. Each test name must carry its points
 * in brackets, with an optional required marker, or the test is ignored. A failed required test
 * makes the report fatal.
 */
package autograder.reports

import java.io.File
import javax.xml.parsers.SAXParserFactory

class TestReport(reportdir: String) {
  import scala.xml._
  import autograder.jeeves.{Failed, Ignored, NotRequired, Passed, Required, TestResult}

  val exists = new File(reportdir).exists
  /**
   * Lists only regular files ending in .xml and does not descend into subdirectories; a missing
   * path or a plain file yields an empty list.
   */
  private def reportFiles = {
    def endsWithXml(f: File) : Boolean = {
      f.getAbsolutePath.endsWith(".xml")
    }
    val d =  new File(reportdir)
    if (d.exists && d.isDirectory) {
      d.listFiles.filter(_.isFile).toList.filter(endsWithXml)
    } else List[File]()
  }

  val reports = reportFiles.mkString("\n")

  val results: Seq[TestResult] = {
    reportFiles.flatMap(parseTests)
  }

  /**
   * Sums the points of failed tests only, so failures worth 3 and 2 give 5.
   */
  val lostPoints = failedTests.foldRight(0)((item, sum) => item match {
    case Failed(p, _, _, _, _) => p + sum
    case _ => sum
  })
  val earnedPoints = passedTests.foldRight(0)((item, sum) => item match {
    case Passed(p, _, _, _) => p + sum
    case _ => sum
  })
  /**
   * Ignored tests add nothing, so passes worth 4 and failures worth 5 give 9.
   */
  val totalPoints = earnedPoints + lostPoints

  val passed = passedTests.mkString("\n")
  val failed = failedTests.mkString("\n")

  val failedCount = failedTests length
  val passedCount = passedTests length

  val required = requiredTests.mkString("\n")
  val failedRequired = failedRequiredTests match {
    case None => "None"
    case Some(t) => t.mkString("\n")
  }

  val fatal = failedRequiredTests match {
    case None => false
    case Some(_) => true
  }

  /**
   * details
   */
  private def required(s: String) =
    if (s == "!") Required
    else NotRequired

  private def parseTest(testcases: NodeSeq): Seq[TestResult] = {
    // test names look like "[points] description", with "!" after the points for required tests
    val testInfoRe = """\[(\d+)(!?)\] (.*)""".r
    for (testcase <- testcases) yield {
      val name = (testcase \ "@name").text
      val classname = (testcase \ "@classname").text

      name match {
        case testInfoRe(p, r, n) =>
          // A skipped element wins over a failure, so such a test scores no points either way.
          if ((testcase \ "skipped").length > 0) Ignored
          else if ((testcase \ "failure").length == 0)
            Passed(p.toInt, required(r), classname, n)
          else {
            val message = ((testcase \ "failure") \ "@message").text
            Failed(p.toInt, required(r), classname, message, n)
          }
        // A name without bracketed points carries nothing to grade.
        case _ => Ignored
      }
    }
  }

  private def parseTests(testReport: String): Seq[TestResult] = {
    val factory = SAXParserFactory.newInstance()
    // With this feature the parser rejects any document containing a DOCTYPE, and the error
    // escapes the constructor.
    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
    parseTest(XML.withSAXParser(factory.newSAXParser()).loadFile(testReport) \ "testcase")
  }

  private def parseTests(testReport: File): Seq[TestResult] = {
    parseTests(testReport.getAbsolutePath)
  }

  private def failedTests =
    results.filter({
      case Failed(_,_,_,_,_) => true
      case _ => false
    })

  private def requiredTests =
    results.filter({
      case Passed(_,Required,_,_) => true
      case Failed(_,Required,_,_,_) => true
      case _ => false
    })

  private def passedTests =
    results.filter({
      case Passed(_,_,_,_) => true
      case _ => false
    })

  private def failedRequiredTests: Option[Seq[TestResult]] = {
    val failed = requiredTests.filter({
      case Failed(_,_,_,_,_) => true
      case _ => false
    })
    if (failed.isEmpty) None
    else Some(failed)
  }
}
