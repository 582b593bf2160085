/*
 * Registers the -h flag and runs the flag parser over the arguments. Then it builds the model and
 * opens the main window on the Swing event thread.
 */
package kbcv

import scala.swing.Swing

import _root_.util.Flags
import kbcv.model.Model
import kbcv.view.SwingView

object Main {
  def main(args: Array[String]): Unit = {
    Flags.Unit("-h", "Prints this usage information and exits.")(Flags.usage)
    Flags.execute("kbcv.Main [flags]", args)
    val model = new Model
    Swing.onEDT {
      val view = new SwingView(model)
      view.pack()
      view.centerOnScreen()
      view.visible = true
    }
  }
}
