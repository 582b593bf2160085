/*
 * A window for entering new equations. show fills the variable field from the model's current
 * variables, clears the equation area and disables the main window. OK or cancel re-enables the
 * main window. On OK, the typed variables go into the parser's shared variable setting, and the
 * equation lines are sent as a single Add command.
 */
package kbcv.view.gui

import java.awt.Dimension
import java.awt.Font
import java.awt.Toolkit

import scala.swing.BoxPanel
import scala.swing.Button
import scala.swing.Frame
import scala.swing.Orientation
import scala.swing.ScrollPane
import scala.swing.Swing.EmptyBorder
import scala.swing.Swing.TitledBorder
import scala.swing.TextArea
import scala.swing.TextField
import scala.swing.event.ButtonClicked
import scala.swing.event.WindowClosing

import kbcv.model.msg.Command._
import kbcv.view.SwingView
import term.parser.ParserOldTRS

class GAddDialog(g: SwingView) extends Frame {
  private def label = g.model.lang.label _

  val textField = new TextField() {
    font = new Font("Monospaced", Font.PLAIN, 12)
    preferredSize = new Dimension(210, 25)
    minimumSize   = preferredSize
    maximumSize   = preferredSize
  }

  val textArea = new TextArea() {
    font = new Font("Monospaced", Font.PLAIN, 12)
  }

  val ok = new Button(label("ok"))
  val cancel = new Button(label("cancel"))

  title    = label(Add)
  iconImage= Toolkit.getDefaultToolkit.getImage(g.resourceFromClassloader("/iconL.png"))

  contents = new BoxPanel(Orientation.Vertical) {
    contents += new BoxPanel(Orientation.Vertical) {
      contents += textField
      border = TitledBorder(EmptyBorder, label("variables") + ":")
    }

    contents += new ScrollPane {
      viewportView = textArea
      border = TitledBorder(EmptyBorder, label("equations") + ":")
    }

    contents += new BoxPanel(Orientation.Horizontal) {
      contents += ok
      contents += cancel
      border = EmptyBorder(5, 5, 5, 5)
    }

    border = EmptyBorder(5, 5, 5, 5)
  }

  listenTo(ok, cancel)
  reactions += {
    case ButtonClicked(`ok`) ⇒
      // Splitting on single spaces leaves empty tokens where spaces repeat, so those tokens are
      // dropped: "x  y" gives List("x", "", "y") and then List("x", "y"). This shared parser
      // setting is assigned before the command is issued.
      ParserOldTRS.variables = textField.text.split(" ").toList.filterNot(_ == "")
      // Each line of the area becomes one item of a comma-separated list, so "a = b" and "c = d"
      // on two lines are sent as the single argument "a = b, c = d".
      g.cmd(Add, List(textArea.text.lines.toList.mkString(", ")))
      g.peer.setEnabled(true)
      dispose()
    case ButtonClicked(`cancel`) ⇒
      g.peer.setEnabled(true)
      dispose()
    // Closing the window from its frame only re-enables the main window; unlike the buttons, this
    // case does not call dispose.
    case WindowClosing(_)        ⇒
      g.peer.setEnabled(true)
  }

  def show(onTop: Boolean): Unit = {
    textField.text = g.model.state.vars.mkString(" ")
    textArea.text  = ""
    g.peer.setEnabled(false)

    preferredSize = new Dimension(220, 220)
    pack()
    setLocationRelativeTo(g)
    if(onTop) peer.setAlwaysOnTop(true)
    visible = true
  }

  def show: Unit = show(true)
}
