// Stand-in for the term library that kbcv links against: only what kbcv calls.
package term

package object util {

  /** An equation lhs = rhs. */
  case class E(lhs: Term, rhs: Term) {
    override def toString: String = s"$lhs = $rhs"
  }

  object MathSymbol {
    val AlmostEqualTo = "\u2248"
  }

  /** The length of the longest printed term. */
  def longest(ts: List[Term]): Int = ts.foldLeft(0)(_ max _.toString.length)
}
