package kbcv.view.gui

import term.Term

object Formatting {

  /** The index right aligned in digits columns, a colon, the lhs padded to width, symbol, rhs. */
  def align(lhs: Term, rhs: Term, index: Int, symbol: String, width: Int, digits: Int): String =
    ("%" + digits + "d: %-" + width + "s %s %s").format(index, lhs, symbol, rhs)
}
