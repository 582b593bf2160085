/*
 * Drives the Add and E0 dialogs against a fresh window and model. All Swing work runs on the event
 * thread through onEDTWait. Results are read back from the model's state and the window's message
 * area, and each test's window is disposed afterwards.
 */
package kbcv.view.gui

import scala.swing.Label
import scala.swing.Swing.onEDTWait

import org.junit.After
import org.junit.Assert._
import org.junit.Test

import kbcv.model.Model
import kbcv.view.SwingView
import term.{Fun, Var}
import term.util.E

/** The dialogs as the main window opens them; needs a display (xvfb-run). */
class DialogsTest {
  private val view = new SwingView(new Model)

  @After def close(): Unit = onEDTWait(view.dispose())

  /** Fills the Add dialog and presses OK. */
  private def add(vars: String, eqs: String): Unit = onEDTWait {
    val d = new GAddDialog(view)
    d.show(false)
    d.textField.text = vars
    d.textArea.text  = eqs
    d.ok.doClick()
  }

  @Test def addNumbersEquationsAfterTheHighestIndex(): Unit = {
    add("x y", "f(x, y) = f(y, x)\ng(g(x)) = x")
    assertEquals(Set(1, 2), view.model.state.e0.keySet)
    assertEquals(E(Fun("f", List(Var("x"), Var("y"))), Fun("f", List(Var("y"), Var("x")))), view.model.state.e0(1))
    assertTrue(view.messages.text, view.messages.text contains "Added 1: f(x, y) = f(y, x), 2: g(g(x)) = x")
    // The highest index so far is 2, so this equation gets index 3. Its variable x is already
    // known, so vars stays x, y.
    add("x", "g(c) = x")
    assertEquals(E(Fun("g", List(Fun("c", Nil))), Var("x")), view.model.state.e0(3))
    assertEquals(List("x", "y"), view.model.state.vars)
    onEDTWait {
      val d = new GAddDialog(view)
      d.show(false)
      // The variables field is prefilled from the variable names the model has collected so far.
      assertEquals("x y", d.textField.text)
      d.dispose()
    }
  }

  @Test def malformedEquationLeavesTheStateAsItWas(): Unit = {
    add("x", "f(x) = x")
    val before = view.model.state
    add("x", "f(x = x")
    // assertSame requires that a failed parse does not even rebuild the state object.
    assertSame(before, view.model.state)
    assertTrue(view.messages.text, view.messages.text contains "')' expected but '=' found")
  }

  @Test def e0DialogListsTheEquationsByIndex(): Unit = {
    add("x y", "g(x) = x\nf(x, y) = f(y, x)")
    onEDTWait {
      val d = new GE0Dialog(view)
      d.show(false)
      assertEquals(List(1, 2), d.ezero.listData.map(_._1).toList)
      val row = d.EquationRenderer.componentFor(d.ezero, false, false, d.ezero.listData.head, 1).asInstanceOf[Label]
      // A row holds the index right aligned, the padded lhs, the ≈ symbol and the rhs, on a light
      // gray background.
      assertEquals(" 1: g(x)    \u2248 x", row.text)
      assertEquals(LightGray, row.background)
      val height = d.ezero.fixedCellHeight
      d.setFont(20)
      assertEquals(20, d.ezero.font.getSize)
      // A larger font must give taller fixed cells.
      assertTrue(d.ezero.fixedCellHeight > height)
      d.dispose()
    }
  }
}
