/*
 * A read-only window that lists the model's e0 pairs, each an index with an equation, sorted by
 * index and drawn as aligned text rows. show loads the data, disables the main window and displays
 * the frame. The close button or closing the window re-enables the main window. setFont swaps the
 * list font and recomputes the row height to match.
 */
package kbcv.view.gui

import java.awt.Dimension
import java.awt.Font
import java.awt.Toolkit

import scala.swing.BoxPanel
import scala.swing.Button
import scala.swing.Frame
import scala.swing.Label
import scala.swing.ListView
import scala.swing.Orientation
import scala.swing.ScrollPane
import scala.swing.Swing.EmptyBorder
import scala.swing.event.ButtonClicked
import scala.swing.event.WindowClosing

import kbcv.digits
import kbcv.model.msg.Command._
import term.util.E
import term.util.MathSymbol.AlmostEqualTo
import term.util.longest
import Formatting.align
import kbcv.view.SwingView

class GE0Dialog(g: SwingView) extends Frame {
  private def label = g.model.lang.label _

  title        = label(ShowE0)
  iconImage    = Toolkit.getDefaultToolkit.getImage(g.resourceFromClassloader("/iconL.png"))
  val clo      = new Button(label("close"))
  val ezero    = new ListView(List[(Int, E)]()) {
    font            = new Font("Monospaced", Font.PLAIN, 12)
    renderer        = EquationRenderer
    // Row height is fixed from the measured height of sample text plus 4 pixels of padding, so it
    // must be recomputed whenever the font changes, as setFont does.
    fixedCellHeight = strHeight("fg", font) + 4
    background      = White
  }
  val ezPane   = new BoxPanel(Orientation.Horizontal) {
    contents += new ScrollPane { viewportView = ezero }
    border = EmptyBorder(5, 5, 5, 5)
  }

  contents     = new BoxPanel(Orientation.Vertical) {
    contents += ezPane
    contents += new BoxPanel(Orientation.Horizontal) {
      contents += clo
    }
    border   = EmptyBorder(5, 5, 5, 5)
  }

  listenTo(clo)
  reactions += {
    case ButtonClicked(`clo`) ⇒ g.peer.setEnabled(true); dispose()
    case WindowClosing(_)     ⇒ g.peer.setEnabled(true)
  }

  def show(onTop: Boolean): Unit = {
    // Sorting uses only the integer index, ascending, so indices 5, 1, 2 are shown as 1, 2, 5
    // whatever order the state holds them in.
    ezero.listData = g.model.state.e0.toList.sortWith{case ((i, _), (j, _)) ⇒ i < j}
    g.peer.setEnabled(false)
    preferredSize  = new Dimension(400, 300)
    pack()
    setLocationRelativeTo(g)
    if(onTop) peer.setAlwaysOnTop(true)
    visible        = true
  }

  def show: Unit = show(true)

  def setFont(size: Int): Unit = {
    ezero.font = new Font("Monospaced", Font.PLAIN, size)
    ezero.fixedCellHeight = strHeight("fg", ezero.font) + 4
    ezero.repaint()
  }

  object EquationRenderer extends ListView.AbstractRenderer[(Int, E), Label](new Line) {
    override def configure(
                          list:       ListView[_],
                          isSelected: Boolean,
                          hasFocus:   Boolean,
                          e:          (Int, E),
                          index:      Int): Unit = {
      component.font = list.font
      // The left-hand column width is the longest left-hand side over all rows, capped at 20. The
      // index column width is digits applied to the largest index, plus one. Both are recomputed
      // over the whole list for every rendered row.
      component.text = align(e._2.lhs, e._2.rhs, e._1, AlmostEqualTo,
        20 min longest(list.listData.toList.map{case (_, f: E) ⇒ f.lhs}), digits(list.listData.toList.map{case (i: Int, _) ⇒ i}.max) + 1)
      // The selection colour takes precedence; otherwise even rows keep the list background and
      // odd rows are light gray, which gives alternating stripes.
      component.background =
          if(isSelected)          list.selectionBackground
          else if(index % 2 == 0) list.background
          else                    LightGray
    }
  }
}
