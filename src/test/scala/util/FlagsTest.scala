/*
 * Checks that Flags.execute passes each flag the argument that follows it and stores values
 * through Ref setters. It also checks that execute returns the remaining arguments in order.
 */
package util

import org.junit.Assert._
import org.junit.Test

class FlagsTest {
  @Test def executeRunsFlagsAndReturnsTheRest(): Unit = {
    val name   = Ref("")
    val rounds = Ref(0L)
    val file   = Ref[Option[String]](None)
    val quiet  = Ref(false)
    Flags.String("-n", "<name>", "a name")(Flags.set(name))
    Flags.String("-r", "rounds")(Flags.setLong(rounds))
    Flags.String("-f", "a file")(Flags.setOption(file))
    Flags.Unit("-q", "quiet")(Flags.set(quiet))
    // -dash becomes the value of -n even though it starts with a dash. -q takes no value.
    val rest = Flags.execute("test", Array("a", "-n", "-dash", "-r", "12", "b", "-f", "x.trs", "-q"))
    assertEquals(List("a", "b"), rest.toList)
    assertEquals("-dash", name.value)
    assertEquals(12L, rounds.value)
    assertEquals(Some("x.trs"), file.value)
    assertTrue(quiet.value)
  }
}
