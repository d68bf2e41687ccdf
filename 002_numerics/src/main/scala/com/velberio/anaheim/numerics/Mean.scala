/*
 * Arithmetic mean; an empty sequence gives 0.0 / 0, which is NaN.
 */
package com.velberio.anaheim.numerics

object Mean {

  def of(xs: Seq[Double]): Double = xs.sum / xs.size

}
