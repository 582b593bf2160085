/*
 * Defines the messages passed between views and the model. A Request carries a command word, its
 * arguments, a multicast flag and the View it came from. A Reply carries text, a Code, the Request
 * it answers and an optional Stacks snapshot. Each companion apply forwards to the constructor of
 * the same shape, so Request("x") and new Request("x") build the same thing. Command gathers the
 * command words as string constants.
 */
package kbcv.model.msg

import kbcv.model.Stacks
import kbcv.view.View

//noinspection ScalaWeakerAccess
object Code extends scala.Enumeration {
  type Code = Value
  /**
   * Value without arguments numbers each entry in declaration order from 0, so Error has id 0 and
   * Other has id 8; reordering this line changes every id.
   */
  val Error, Success, Welcome, Hint, Plain, Ignore, Quit, Halt, Other: Code.Value = Value
}

object Request {
  /**
   * The two overloads taking a single String arg wrap it as List(arg); every other overload passes
   * its parameters straight through.
   */
  def apply(cmd: String, args: List[String], mc: Boolean, src: View): Request = new Request(cmd, args, mc, src)
  def apply(cmd: String, arg: String, mc: Boolean, src: View): Request = new Request(cmd, List(arg), mc, src)
  def apply(cmd: String, args: List[String], mc: Boolean): Request = new Request(cmd, args, mc)
  def apply(cmd: String, mc: Boolean, src: View): Request = new Request(cmd, mc, src)
  def apply(cmd: String, mc: Boolean): Request = new Request(cmd, mc)
  def apply(cmd: String, args: List[String], src: View): Request = new Request(cmd, args, src)
  def apply(cmd: String, arg: String, src: View): Request = new Request(cmd, List(arg), src)
  def apply(cmd: String, args: List[String]): Request = new Request(cmd, args)
  def apply(cmd: String, src: View): Request = new Request(cmd, src)
  def apply(cmd: String): Request = new Request(cmd)

  /**
   * Exposes all four fields for pattern matching, so a match such as case Request(cmd, args, _, _)
   * works; src is null for requests built without a View.
   */
  def unapply(m: Request): Option[(String, List[String], Boolean, View)]
  = Some((m.cmd, m.args, m.multicast, m.src))
}

/**
 * Every auxiliary constructor delegates here: an omitted multicast becomes true, an omitted args
 * becomes Nil and an omitted src becomes null.
 */
class Request(val cmd: String, val args: List[String], val multicast: Boolean, val src: View) {
  def this(cmd: String, args: List[String], src: View) = this(cmd, args, true, src = src)
  def this(cmd: String, args: List[String], mc: Boolean) = this(cmd, args, mc, src = null)
  def this(cmd: String, mc: Boolean, src: View) = this(cmd, Nil, mc, src = src)
  def this(cmd: String, mc: Boolean) = this(cmd, Nil, mc, src = null)
  def this(cmd: String, args: List[String]) = this(cmd, args, true, src = null)
  def this(cmd: String, src: View) = this(cmd, Nil, true, src = src)
  def this(cmd: String) = this(cmd, Nil, true, src = null)

  /**
   * Leaves out multicast, so two requests differing only in that flag print the same.
   */
  override def toString: String = s"cmd: $cmd, args: $args, src: $src"

  /**
   * Rebuilds the command line with single spaces, for example cmd "orient" with args List("1",
   * "lr") gives "orient 1 lr"; with no args only cmd is returned, with no trailing space.
   */
  def str: String = if (args.isEmpty) cmd else s"$cmd ${args.mkString(" ")}"

  /**
   * Gives "" when there are no args; otherwise the args joined by single spaces.
   */
  def argsStr: String = if (args.isEmpty) "" else args.mkString(" ")
}

object Reply {
  /**
   * Each overload calls the Reply constructor with the same parameter list, so defaults are
   * decided there.
   */
  def apply(msg: String, code: Code.Code, request: Request, state: Stacks): Reply 
  = new Reply(msg, code, request, state)
  def apply(msg: String, code: Code.Code, state: Stacks): Reply 
  = new Reply(msg, code, state)
  def apply(msg: String, state: Stacks): Reply 
  = new Reply(msg, state)
  def apply(msg: String, code: Code.Code, src: View, state: Stacks): Reply 
  = new Reply(msg, code, src, state)
  def apply(msg: String, src: View, state: Stacks): Reply 
  = new Reply(msg, src, state)
  def apply(msg: String, code: Code.Code, request: Request): Reply 
  = new Reply(msg, code, request)
  def apply(msg: String, code: Code.Code): Reply 
  = new Reply(msg, code)
  def apply(msg: String): Reply 
  = new Reply(msg)
  def apply(msg: String, code: Code.Code, src: View): Reply 
  = new Reply(msg, code, src)
  def apply(msg: String, src: View): Reply 
  = new Reply(msg, src)
  def apply(msg: String, request: Request): Reply 
  = new Reply(msg, request)
  def apply(msg: String, request: Request, state: Stacks): Reply
  = new Reply(msg, request, state)
  def apply(request: Request, state: Stacks): Reply
  = new Reply(request, state)
  def apply(request: Request): Reply
  = new Reply(request)
  def apply(code: Code.Code, request: Request): Reply
  = new Reply(code, request)
}

/**
 * Auxiliary constructors fill gaps: code defaults to Plain, request to Request("") (or Request("",
 * src) when a View is given) and state to null.
 */
class Reply(val msg: String,
            val code: Code.Code,
            val request: Request,
            val state: Stacks) {
  def this(msg: String, code: Code.Code, request: Request) = this(msg, code, request, state = null)
  /**
   * Request("") uses the NOP command word, so such replies answer no real command; its multicast
   * is true and its src null.
   */
  def this(msg: String, code: Code.Code, state: Stacks) = this(msg, code, Request(""), state)
  def this(msg: String, state: Stacks) = this(msg, Code.Plain, Request(""), state)

  /**
   * Request("", src) keeps the originating View on the reply while the command stays empty.
   */
  def this(msg: String, code: Code.Code, src: View, state: Stacks) = this(msg, code, Request("", src), state)
  def this(msg: String, src: View, state: Stacks) = this(msg, Code.Plain, Request("", src), state)

  def this(msg: String, code: Code.Code) = this(msg, code, Request(""))
  def this(msg: String) = this(msg, Code.Plain, Request(""))

  def this(msg: String, code: Code.Code, src: View) = this(msg, code, Request("", src))
  def this(msg: String, src: View) = this(msg, Code.Plain, Request("", src))

  def this(msg: String, request: Request) = this(msg, Code.Plain, request, state = null)
  def this(msg: String, request: Request, state: Stacks) = this(msg, Code.Plain, request, state)
  def this(request: Request, state: Stacks) = this("", Code.Plain, request, state)
  def this(request: Request) = this("", Code.Plain, request, state = null)
  def this(code: Code.Code, request: Request) = this("", code, request, state = null)

  /**
   * Returns only msg, so printing a Reply shows no code, request or state.
   */
  override def toString: String = msg
  /**
   * Unlike Request.str this always inserts a space after the command, so a request "undo" with no
   * args gives "undo " and Request("") gives " ".
   */
  def cmd: String = s"${request.cmd} ${request.args.mkString(" ")}"
}

//noinspection ScalaStyle
object Command {
  /** Various commands. */
  val Load = "load"
  val AddFile = "add_file"
  val LoadCmdLog = "load_cmd_log"
  val Add = "add"
  val Apel = "apel"
  val ExportEquations = "export_equations"
  val ExportRules = "export_rules"
  val ExportCmdLog = "export_cmd_log"
  val ExportCPs = "export_cps"
  val ExportCompProof = "export_comp_proof"
  val ExportEqProofTree = "export_eq_proof_tree"
  val ExportConversion = "export_conversion"
  val ExportHistory = "export_history"
  /**
   * The num, max and min groups each use the same four suffixes: eq, r, e0 and h.
   */
  val NumEq = "numeq"
  val NumR = "numr"
  val NumE0 = "nume0"
  val NumH = "numh"
  val MaxEq = "maxeq"
  val MaxR = "maxr"
  val MaxE0 = "maxe0"
  val MaxH = "maxh"
  val MinEq = "mineq"
  val MinR = "minr"
  val MinE0 = "mine0"
  val MinH = "minh"
  val Show = "show"
  val ShowEq = "showeq"
  val ShowE = "showe"
  val ShowR = "showr"
  val ShowH = "showh"
  val ShowPT = "showpt"
  val ShowE0 = "showe0"
  val ShowCM = "showcm"
  val ShowUndos = "show_undos"
  val ShowRedos = "show_redos"
  val ShowTerminators = "show_terminators"
  val ShowTermMethod = "show_termmeth"
  val ShowLPOPrecedence = "show_lpoprec"
  val ShowFlags = "show_flags"
  val Undo = "undo"
  val Redo = "redo"
  val Orient = "orient"
  val Deduce = "deduce"
  val Delete = "delete"
  val Simplify = "simplify"
  val Compose = "compose"
  val Collapse = "collapse"
  val Exit = "exit"
  val Swallow = "swallow"
  val Help = "help"
  /**
   * The only command word that is punctuation rather than letters.
   */
  val Previous = "."
  val Completion = "completion"
  val IsComplete = "is_complete"
  val Clear = "clear"
  val Reset = "reset"
  val Remove = "remove"
  val Next = "next"
  val SimplifyEq = "simplify_eq"
  val OrientEq = "orient_eq"
  val SimplifyR = "simplify_r"
  val DeduceR = "deduce_r"
  val SetSimple = "set_simple"
  val SetEfficient = "set_efficient"
  val SetExpert = "set_expert"
  val SetNormal = "set_normal"
  val SetTermTool = "set_term_tool"
  val SetLPO = "set_lpo"
  val SetLPOPrecedence = "set_lpoprec"
  val SetRounds = "set_rounds"
  /**
   * Inc, cache, ti and urs each have a set_ and an unset_ word.
   */
  val SetInc = "set_inc"
  val UnsetInc = "unset_inc"
  val SetCache = "set_cache"
  val UnsetCache = "unset_cache"
  val SetTI = "set_ti"
  val UnsetTI = "unset_ti"
  val SetURS = "set_urs"
  val UnsetURS = "unset_urs"
  val SetDepth = "set_depth"

  /**
   * Empty string: this is the cmd of Request("") and therefore of every placeholder request that
   * Reply builds.
   */
  val NOP = ""
  val Start = "start"
  val Stop = "stop"
  val About = "about"
}
