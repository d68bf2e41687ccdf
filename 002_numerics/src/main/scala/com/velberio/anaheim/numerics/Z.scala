package com.velberio.anaheim.numerics

/**
  * z-score data.
  *
  * @param mean              mean
  * @param standardDeviation standard deviation
  */
case class Z(mean: Double, standardDeviation: Double) {

  /**
    * Returns the z-score of the given value.
    *
    * @param x value
    * @return z-score
    */
  def scoreOf(x: Double): Double = (x - mean) / standardDeviation

  /**
    * Returns the z-scores of the given values.
    *
    * @param xs values
    * @return z-scores
    */
  def scoresOf(xs: Seq[Double]): Seq[Double] = xs map scoreOf
}
