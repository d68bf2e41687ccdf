/*
 * Computes the bivariate standard normal probability P(X < x, Y < y) for correlation corr by
 * numerical quadrature. cdf picks a row of the node table X and the weight table W from |corr|,
 * then takes one of two paths. Below |corr| 0.925 it integrates over asin(corr) and adds the
 * independent product. Otherwise it reflects negative correlation, integrates a correction term
 * and adds a one-dimensional normal bound. Both paths use N, which delegates to
 * StandardNormalDistribution.cdf, and the result is clamped to [0, 1].
 */
package com.velberio.anaheim.numerics

object NormalDistribution2 {

  /**
    * Calculate bivariate cumulative normal distribution.
    *
    * @param x upper limit for first variable
    * @param y upper limit for second variable
    * @param corr correlation coefficient
    */
  def cdf(x: Double, y: Double, corr: Double): Double = {
    // The limits are negated, so N(-h) and N(-k) give back the marginals N(x) and N(y).
    var h = -x
    var k = -y
    var hk = h * k
    var bvn = 0.0
    var ng = 0
    var lg = 0

    // Stronger correlation uses a longer node row: corr 0.5 selects row 1, whose six nodes are
    // each evaluated at two mirrored points.
    if (math.abs(corr) < 0.3) {
      ng = 0
      lg = 3
    } else if (math.abs(corr) < 0.75) {
      ng = 1
      lg = 6
    } else {
      ng = 2
      lg = 10
    }

    if (math.abs(corr) < 0.925) {
      val hs = (h * h + k * k) / 2
      val asr = math.asin(corr)
      for (i <- 0 until lg) {
        var sn = math.sin(asr * (1 - X(ng)(i)) / 2)
        bvn += W(ng)(i) * math.exp((sn * hk - hs) / (1 - sn * sn))
        sn = math.sin(asr * (1 + X(ng)(i)) / 2)
        bvn += W(ng)(i) * math.exp((sn * hk - hs) / (1 - sn * sn))
      }
      // At corr 0, asr is 0, so the sum vanishes; x = y = 0 then gives 0.5 * 0.5 = 0.25.
      bvn = bvn * asr / (2 * TwoPi) + N(-h) * N(-k)

    } else {
      if (corr < 0) {
        k = -k
        hk = -hk
      }
      var as = 0.0
      var bs = 0.0
      var c = 0.0
      var d = 0.0
      var a = 0.0
      // At |corr| = 1 this block is skipped, which leaves bvn at 0, so only the bound added below
      // remains.
      if (math.abs(corr) < 1) {
        as = (1 - corr) * (1 + corr)
        a = math.sqrt(as)
        bs = (h - k) * (h - k)
        c = (4 - hk) / 8
        d = (12 - hk) / 16
        var asr = -(bs / as + hk) / 2
        if (asr > -100) {
          bvn = a * math.exp(asr) * (1 - c * (bs - as) * (1 - d * bs / 5) / 3 + c * d * as * as / 5)
        }
        if (-hk < 100) {
          val b = math.sqrt(bs)
          val sp = RootTwoPi * N(-b / a)
          bvn = bvn - math.exp(-hk / 2) * sp * b * (1 - c * bs * (1 - d * bs / 5) / 3)
        }
        // Halving a maps the nodes from [-1, 1] onto (0, sqrt(1 - corr²)).
        a = a / 2
        for (i <- 0 until lg) {
          // Evaluate at both mirrored abscissae, is = -1 and is = 1
          for (is <- -1 to 1 by 2) {
            var xs = a * (is * X(ng)(i) + 1)
            xs = xs * xs
            val rs = math.sqrt(1 - xs)
            asr = -(bs / xs + hk) / 2
            if (asr > -100) {
              val sp = (1 + c * xs * (1 + d * xs))
              val ep = math.exp(-hk * (1 - rs) / (2 * (1 + rs))) / rs
              bvn = bvn + a * W(ng)(i) * math.exp(asr) * (ep - sp)
            }
          }
        }
        bvn = -bvn / TwoPi
      }

      // h becomes max(-x, -y), so N(-h) is N(min(x, y)); corr 1 yields exactly that value.
      if (corr > 0) {
        if (k > h) {
          h = k
        }
        bvn += N(-h)
      }
      // k was flipped back to y, so this is N(x) - N(-y), floored at 0.
      if (corr < 0) {
        var xs = N(-h) - N(-k)
        if (xs < 0) {
          xs = 0
        }
        bvn = -bvn + xs
      }

    }

    // Clamping keeps the result a probability when quadrature error leaves the sum slightly
    // outside [0, 1].
    if (bvn <= 0)
      0.0
    else if (bvn >= 1)
      1.0
    else
      bvn
  }

  private val TwoPi = 2 * math.Pi

  private val RootTwoPi = math.sqrt(TwoPi)

  /**
    * Standard normal cumulative distribution.
    */
  private def N: Double => Double =
    (x) => StandardNormalDistribution.cdf(x)

  private val W = Array(
    Array(0.1713244923791705, 0.3607615730481384, 0.4679139345726904),
    Array(0.04717533638651177, 0.1069393259953183, 0.1600783285433464,
      0.2031674267230659, 0.2334925365383547, 0.2491470458134029),
    Array(0.01761400713915212, 0.04060142980038694, 0.06267204833410905,
      0.08327674157670475, 0.1019301198172404, 0.1181945319615184,
      0.1316886384491766, 0.1420961093183821, 0.1491729864726037,
      0.1527533871307259))

  private val X = Array(
    Array(0.9324695142031522, 0.6612093864662647, 0.2386191860831970),
    Array(0.9815606342467191, 0.9041172563704750, 0.7699026741943050,
      0.5873179542866171, 0.3678314989981802, 0.1252334085114692),
    Array(0.9931285991850949, 0.9639719272779138, 0.912234428251326,
      0.8391169718222188, 0.7463319064601508, 0.6360536807265150,
      0.5108670019508271, 0.3737060887154196, 0.2277858511416451,
      0.07652652113349732))

}
