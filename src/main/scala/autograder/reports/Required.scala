/*
 * Defines a case object that prints as REQUIRED and extends RequiredTest.
 */
package autograder.reports

import autograder.jeeves.RequiredTest

case object Required extends RequiredTest {
  override def toString() = "REQUIRED"
}
