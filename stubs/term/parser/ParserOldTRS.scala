// Stand-in for the term library that kbcv links against: only what kbcv calls.
package term.parser

import scala.util.parsing.combinator._

import term.{Fun, Term, Var}
import term.util.E

/** Parses equations lhs = rhs, comma separated; identifiers in variables are variables. */
object ParserOldTRS extends RegexParsers {
  var variables: List[String] = Nil

  private def ident = """[^\s(),=]+""".r
  private def term: Parser[Term] = ident ~ opt("(" ~> repsep(term, ",") <~ ")") ^^ {
    case x ~ None if variables contains x => Var(x)
    case f ~ args                         => Fun(f, args.getOrElse(Nil))
  }
  private def equation = term ~ ("=" ~> term) ^^ { case l ~ r => E(l, r) }

  /** The equations of s, or the parser's message. */
  def parseEquations(s: String): Either[String, List[E]] = parseAll(repsep(equation, ","), s) match {
    case Success(es, _) => Right(es)
    case f: NoSuccess   => Left(s"${f.msg} (column ${f.next.pos.column})")
  }
}
