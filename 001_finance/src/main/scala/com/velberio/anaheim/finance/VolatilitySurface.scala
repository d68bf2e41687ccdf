/*
 * Holds quoted volatility points for one underlying and answers lookups at a tenor–strike key
 * through an implicit Interpolate, which receives the whole surface.
 */
package com.velberio.anaheim.finance

import com.velberio.anaheim.numerics.Interpolate

case class VolatilitySurface[T, S](underlyingTicker: String,
                                   atmUnderlyingPrice: Double,
                                   points: Seq[VolatilityPoint[T, S]]) {

  def get(key: (T, S))(implicit interpolate: Interpolate[(T, S), Option[Double], VolatilitySurface[T, S]]): Option[Double] = interpolate(this, key)
}
