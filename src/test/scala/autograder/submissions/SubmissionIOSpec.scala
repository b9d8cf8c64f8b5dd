/*
 * Writes Submission lists to a temporary CSV file with SubmissionIO.write and reads them back,
 * comparing them for equality. Reads use both the path-string and the File forms of read.
 */
package autograder.submissions

import java.io.File
import org.scalatest.funsuite.AnyFunSuite

/**
  * Writes submission lists to a temporary file and reads them back.
  */
class SubmissionIOSpec extends AnyFunSuite {

  test("[2!] reads a submission list back") {
    val file = File.createTempFile("submissions", ".csv")
    val first = List(Submission("ada", "1", "hw1.zip", "/in/ada"), Submission("bob", "2", "hw1.zip", "/in/bob"))
    SubmissionIO.write(file.getPath, first)
    assert(SubmissionIO.read(file.getPath) == first)
    val second = List(Submission("cy", "3", "hw2.zip", "/in/cy"))
    SubmissionIO.write(file.getPath, second)
    // Reading back only the second list shows that write replaces the file's content rather than
    // appending to it.
    assert(SubmissionIO.read(file) == second)
  }

  test("[1] reads back a submission whose last field is empty") {
    val file = File.createTempFile("submissions", ".csv")
    // Empty fields in first and last position must come back as empty strings and must not be
    // dropped or shift the other fields.
    val submissions = List(Submission("", "1", "", "/in/ada"), Submission("bob", "2", "hw1.zip", ""))
    SubmissionIO.write(file.getPath, submissions)
    assert(SubmissionIO.read(file) == submissions)
  }
}
