/*
 * Pins the defaults of Request and Reply. A request multicasts and has no source, and str joins
 * the command and arguments with spaces. A reply defaults to plain code, a NOP request and no
 * state.
 */
package kbcv.model.msg

import org.junit.Assert._
import org.junit.Test

class MsgTest {
  @Test def requestDefaults(): Unit = {
    val r = Request(Command.Orient, List("1", "2"))
    assertTrue(r.multicast)
    assertNull(r.src)
    assertEquals("orient 1 2", r.str)
    assertEquals("1 2", r.argsStr)
    assertEquals("orient", Request(Command.Orient, false).str)
    assertEquals("", Request(Command.Orient).argsStr)
  }

  @Test def replyDefaults(): Unit = {
    val r = Reply("hello")
    assertEquals(Code.Plain, r.code)
    assertEquals(Command.NOP, r.request.cmd)
    assertNull(r.state)
    assertEquals("hello", r.toString)
    assertEquals("deduce 1 2", Reply(Code.Error, Request(Command.Deduce, List("1", "2"))).cmd)
    assertEquals("", Reply(Request(Command.Deduce)).msg)
  }
}
