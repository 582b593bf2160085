/*
 * Tests flag handling end to end. It launches Main in a separate JVM and checks the exit status
 * and the printed output.
 */
package kbcv

import scala.io.Source

import org.junit.Assert._
import org.junit.Test

class MainTest {
  /** Runs kbcv.Main in a JVM of its own; gives its exit status, stdout and stderr. */
  private def start(args: String*): (Int, String, String) = {
    val java = System.getProperty("java.home") + "/bin/java"
    // The test uses its own java executable and classpath, so the child process loads the same
    // compiled classes.
    val p    = new ProcessBuilder((Seq(java, "-cp", System.getProperty("java.class.path"), "kbcv.Main") ++ args): _*).start()
    val out  = Source.fromInputStream(p.getInputStream).mkString
    val err  = Source.fromInputStream(p.getErrorStream).mkString
    (p.waitFor(), out, err)
  }

  @Test def helpPrintsUsageAndExitsZero(): Unit = {
    val (status, out, _) = start("-h")
    assertEquals(0, status)
    assertTrue(out, out.contains("Usage:") && out.contains("-h "))
  }

  @Test def unknownFlagExitsOne(): Unit = {
    // -x is not a registered flag, so the flag parser reports it on stderr and exits with status
    // 1.
    val (status, _, err) = start("-x")
    assertEquals(1, status)
    assertTrue(err, err.contains("unknown flag: -x") && err.contains("Usage:"))
  }
}
