package object kbcv {

  /** The number of decimal digits of n. */
  def digits(n: Int): Int = n.toString.length
}
