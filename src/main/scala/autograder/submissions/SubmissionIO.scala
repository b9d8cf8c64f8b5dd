package autograder.submissions

import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import collection.JavaConverters._

/**
 * Handles reading/writing `Submission` objects to file.
 * 
 * @todo Better error detection and handling.
 */
object SubmissionIO
{
  /** Writes a list of submission objects to the given file. */
  def write(file: String, submissions: List[Submission]): Unit =
  {
    // Replaces the file with one line per submission and no trailing newline.
    Files.write(Paths.get(file), submissions.mkString("\n").getBytes)
  }
  
  /** Reads a list of submission objects from a file. */
  def read(file: String): List[Submission] =
  {
    Files.readAllLines(Paths.get(file)).asScala.toList.map(line => {
      // Needs four fields; the limit -1 keeps trailing empty strings, so an empty path reads back.
      val parts = line.split(",", -1)
      Submission(parts(0), parts(1), parts(2), parts(3))
    })
  }
  
  /** Reads a list of submission objects from a file. */
  def read(file: File): List[Submission] = read(file.getAbsolutePath)
}
