// Stand-in for the term library that kbcv links against: only what kbcv calls.
package term

/** A term: a variable, or a function symbol applied to arguments (a constant when it has none). */
sealed abstract class Term

case class Var(name: String) extends Term {
  override def toString: String = name
}

case class Fun(f: String, args: List[Term]) extends Term {
  override def toString: String = if (args.isEmpty) f else args.mkString(f + "(", ", ", ")")
}
