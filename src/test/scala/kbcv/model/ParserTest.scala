/*
 * Checks that parseIndices expands a:b ranges, gives nothing for a reversed range and skips tokens
 * that are not numbers.
 */
package kbcv.model

import org.junit.Assert._
import org.junit.Test

class ParserTest {
  @Test def parseIndices(): Unit = {
    assertEquals(Set(1, 3, 4, 5), Parser.parseIndices("1 3:5 x"))
    assertEquals(Set(2), Parser.parseIndices("5:3 2"))
    assertEquals(Set(), Parser.parseIndices("a b:c"))
  }
}
