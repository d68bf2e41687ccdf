package com.velberio.anaheim.finance

import com.velberio.anaheim.numerics.Interpolate
import org.apache.commons.math3.analysis.interpolation.BicubicInterpolatingFunction

trait VolatilitySurfaceInterpolation {

  object bicubic {

    /**
     * Lays the points on the grid of their distinct tenors × strikes; None outside the quoted ranges,
     * or when the points do not fill a grid of at least two tenors and two strikes.
     */
    implicit def bicubicInterpolate[T, S](implicit tenor: T => Double, strike: S => Double): Interpolate[(T, S), Option[Double], VolatilitySurface[T, S]] =
      new Interpolate[(T, S), Option[Double], VolatilitySurface[T, S]] {

        override def apply(surface: VolatilitySurface[T, S], key: (T, S)): Option[Double] = {
          val quotes = surface.points.map(p => (tenor(p.tenorAxis), strike(p.strikeAxis)) -> p.volatility).toMap
          val tenors = quotes.keys.map(_._1).toArray.distinct.sorted
          val strikes = quotes.keys.map(_._2).toArray.distinct.sorted
          if (tenors.length < 2 || strikes.length < 2 || quotes.size != tenors.length * strikes.length) {
            None
          } else {
            val f = tenors.map(t => strikes.map(s => quotes((t, s))))
            val dFdX = f.transpose.map(slopes(tenors, _)).transpose
            val dFdY = f.map(slopes(strikes, _))
            val d2FdXdY = dFdY.transpose.map(slopes(tenors, _)).transpose
            val function = new BicubicInterpolatingFunction(tenors, strikes, f, dFdX, dFdY, d2FdXdY)
            val (t, s) = (tenor(key._1), strike(key._2))
            if (function.isValidPoint(t, s)) Some(function.value(t, s)) else None
          }
        }
      }

    /** Finite differences of fs over xs: central inside, one-sided at the two ends. */
    private def slopes(xs: Array[Double], fs: Array[Double]): Array[Double] =
      xs.indices.map { i =>
        val (lo, hi) = (math.max(i - 1, 0), math.min(i + 1, xs.length - 1))
        (fs(hi) - fs(lo)) / (xs(hi) - xs(lo))
      }.toArray
  }
}

/**
 * Companion extends the trait so bicubic can be imported directly.
 */
object VolatilitySurfaceInterpolation extends VolatilitySurfaceInterpolation
