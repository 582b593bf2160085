package kbcv.view

import kbcv.model.msg.Reply

/** What the model replies to. */
trait View {
  def reply(r: Reply): Unit
}
