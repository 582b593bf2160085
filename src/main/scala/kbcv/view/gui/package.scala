package kbcv.view

import java.awt.Color
import java.awt.Font
import java.awt.font.FontRenderContext

import scala.swing.Alignment
import scala.swing.Label

package object gui {
  val White: Color     = Color.white
  val LightGray: Color = Color.lightGray

  /** The height of s in font. */
  def strHeight(s: String, font: Font): Int =
    font.getStringBounds(s, new FontRenderContext(null, true, true)).getHeight.ceil.toInt

  /** A left aligned label that paints its background. */
  class Line extends Label {
    horizontalAlignment = Alignment.Left
    opaque              = true
  }
}
