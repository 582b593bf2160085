package kbcv.model

import _root_.term.parser.ParserOldTRS
import kbcv.model.msg.{Code, Command, Reply, Request}
import kbcv.view.View

/** The labels that the views show, read from one properties resource. */
class Lang(resource: String) {
  private val props = new java.util.Properties
  props.load(getClass.getResourceAsStream(resource))

  def label(key: String): String = props.getProperty(key)
}

/** Takes the requests of its views, changes its state and replies. */
class Model {
  val lang = new Lang("/labels.properties")
  var state = Stacks(Nil, Map())
  private var views = List[View]()

  def register(v: View): Unit = views :+= v

  /** Replies to every registered view when r multicasts, else to r.src. */
  def request(r: Request): Unit = {
    val reply = r.cmd match {
      case Command.Add => add(r)
      case c           => Reply(lang.label("unknown") + " " + c, Code.Error, r, state)
    }
    (if (r.multicast) views else Option(r.src).toList) foreach (_.reply(reply))
  }

  /** Numbers the parsed equations after the highest index so far. */
  private def add(r: Request): Reply = ParserOldTRS.parseEquations(r.argsStr) match {
    case Left(msg) => Reply(msg, Code.Error, r, state)
    case Right(es) =>
      val next  = if (state.e0.isEmpty) 1 else state.e0.keys.max + 1
      val added = es.zipWithIndex map { case (e, k) => (next + k, e) }
      state = Stacks((state.vars ++ ParserOldTRS.variables).distinct, state.e0 ++ added)
      Reply(lang.label("added") + " " + added.map { case (i, e) => s"$i: $e" }.mkString(", "), Code.Success, r, state)
  }
}
