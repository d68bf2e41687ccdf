package com.velberio.anaheim.numerics

import org.apache.commons.math3.special.Erf

/**
  * Standard normal distribution.
  */
object StandardNormalDistribution {

  /**
    * Return standard normal cumulative distribution function.
    */
  def cdf(x: Double): Double = Erf.erfc(-x / math.sqrt(2.0)) / 2.0

}
