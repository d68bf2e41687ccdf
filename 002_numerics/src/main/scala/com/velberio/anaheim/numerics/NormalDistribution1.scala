package com.velberio.anaheim.numerics

/**
  * Normal distribution.
  */

object NormalDistribution1 {

  val sqrt2Pi = math.sqrt(2.0 * math.Pi)

  /**
    * Return normal probability density function with specified mean and standard deviation.
    */
  def pdf(x: Double, mean: Double, sd: Double): Double =
    // sd must be positive: zero gives NaN, negative gives a negative density.
    1.0 / (sd * sqrt2Pi) * math.exp(-(x - mean) * (x - mean) / (2.0 * sd * sd))

}
