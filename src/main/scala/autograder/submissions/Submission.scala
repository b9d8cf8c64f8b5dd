package autograder.submissions

/**
  * Contains information about a specific submission made by a student.
  * 
  * @param studentName The name of the student who made the submission.
  * @param submissionId The ID of this submission.
  * @param submittedFile The name of the submitted file.
  * @param submissionPath The path to the submitted file.
  */
case class Submission(studentName: String, submissionId: String, submittedFile: String, submissionPath: String) {
  /**
   * Comma-joined in field order so SubmissionIO.read can parse it back; fields must not contain
   * commas.
   */
  override def toString: String = s"$studentName,$submissionId,$submittedFile,$submissionPath"
}
