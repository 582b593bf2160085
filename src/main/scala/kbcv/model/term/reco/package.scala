package kbcv.model.term

package object reco {

  /** A set of indices of equations. */
  type I = Set[Int]
}
