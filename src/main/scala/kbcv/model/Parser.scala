/*
 * Parses a whitespace-separated string of numbers and a:b ranges into a set of indices, so "1 3:5"
 * gives 1, 3, 4, 5.
 */
package kbcv.model

import kbcv.model.term.reco.I

import scala.util.parsing.combinator._

object Parser extends RegexParsers {

  private def intL   = """\d+""".r ^^ { case s => List(s.toInt) }
  // any other token becomes a negative marker that parseIndices drops
  private def rest   = """\S+""".r ^^ { case _ => List(-1)     }
  private def int    = """\d+""".r ^^ { _.toInt }
  private def range  = int ~ ":" ~ int ^^ { case (x ~ ":" ~ y) => (x to y).toList }
  /**
   * range is tried before intL, so "3:5" is not split into 3 and a dropped ":5".
   */
  private def indices: Parser[List[Int]] = repsep(range | intL | rest, "") ^^ { _.flatten }

  /**
   * A failed parse yields an empty set, and a reversed range such as 5:3 adds nothing.
   */
  def parseIndices(str: String):I = { parseAll(indices, str).getOrElse(List()).filterNot(_ < 0).toSet }
}
