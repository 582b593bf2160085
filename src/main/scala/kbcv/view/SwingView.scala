/*
 * Builds the main window around the model. Two buttons open the Add and E0 dialogs, and a
 * read-only text area appends the message of each reply on its own line. The window registers
 * itself with the model during construction, so it receives multicast replies from the start. cmd
 * sends requests that carry the window as their source.
 */
package kbcv.view

import java.net.URL

import scala.swing.BoxPanel
import scala.swing.Button
import scala.swing.MainFrame
import scala.swing.Orientation
import scala.swing.ScrollPane
import scala.swing.Swing.EmptyBorder
import scala.swing.TextArea
import scala.swing.event.ButtonClicked

import kbcv.model.Model
import kbcv.model.msg.Command._
import kbcv.model.msg.{Reply, Request}
import kbcv.view.gui.{GAddDialog, GE0Dialog}

/** The main window: opens the dialogs and shows the message of every reply. */
class SwingView(val model: Model) extends MainFrame with View {
  private def label = model.lang.label _

  /**
   * The button captions are looked up in the model's labels, with the command values as keys.
   */
  val addButton    = new Button(label(Add))
  val showE0Button = new Button(label(ShowE0))
  val messages     = new TextArea(10, 50) { editable = false }

  title    = label("title")
  contents = new BoxPanel(Orientation.Vertical) {
    contents += new BoxPanel(Orientation.Horizontal) {
      contents += addButton
      contents += showE0Button
    }
    contents += new ScrollPane { viewportView = messages }
    border = EmptyBorder(5, 5, 5, 5)
  }

  listenTo(addButton, showE0Button)
  reactions += {
    // The backquotes match these exact button instances rather than binding new variables.
    case ButtonClicked(`addButton`)    ⇒ new GAddDialog(this).show
    case ButtonClicked(`showE0Button`) ⇒ new GE0Dialog(this).show
  }
  model.register(this)

  def cmd(c: String, args: List[String]): Unit = model.request(Request(c, args, this))

  def resourceFromClassloader(path: String): URL = getClass.getResource(path)

  def reply(r: Reply): Unit = messages.append(r.msg + "\n")
}
