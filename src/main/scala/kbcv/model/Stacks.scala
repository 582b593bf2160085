package kbcv.model

import _root_.term.util.E

/** The model's state: the variable names, and the initial equations by index. */
case class Stacks(vars: List[String], e0: Map[Int, E])
