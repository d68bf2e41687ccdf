/*
 * Checks Mean, Z scores, the normal density and the bivariate normal cdf. The bivariate cdf is
 * compared with a reference built by Gauss–Legendre integration, across correlations up to ±0.999.
 * It is also compared with closed forms at the origin and at a correlation of ±1.
 */
package com.velberio.anaheim.numerics

import org.apache.commons.math3.analysis.integration.IterativeLegendreGaussIntegrator
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class NumericsTest {

  @Test def meanOfASequenceAndNaNWhenEmpty(): Unit = {
    assertEquals(2.5, Mean.of(Seq(1d, 2d, 3d, 4d)))
    // An empty sequence yields NaN rather than throwing.
    assertTrue(Mean.of(Nil).isNaN)
  }

  @Test def zScoresOfOneValueAndASequence(): Unit = {
    // The score is (x - mean) / sd, so (13 - 10) / 2 = 1.5.
    assertEquals(1.5, Z(10, 2).scoreOf(13))
    assertEquals(Seq(-1d, 0d, 2d), Z(10, 2).scoresOf(Seq(8, 10, 14)))
  }

  @Test def normalDensity(): Unit = {
    assertEquals(1 / math.sqrt(2 * math.Pi), NormalDistribution1.pdf(0, 0, 1), 1e-15)
    assertEquals(math.exp(-0.5) / (2 * math.sqrt(2 * math.Pi)), NormalDistribution1.pdf(3, 1, 2), 1e-15)
  }

  @Test def bivariateNormalAtTheOrigin(): Unit =
    // At the origin Φ2 = 1/4 + asin(ρ)/(2π). With ρ = 0.5, asin gives π/6, so the result is 1/4 +
    // 1/12 = 1/3.
    assertEquals(1d / 3, NormalDistribution2.cdf(0, 0, 0.5), 1e-15)

  /** Φ2(x, y, ρ) as the integral of φ(t) Φ((y - ρt) / √(1 - ρ²)) for t up to x. */
  private def byIntegration(x: Double, y: Double, corr: Double): Double =
    // Integrates from -40, where the density is negligible, up to x. Int.MaxValue leaves the
    // evaluation count unbounded, and both tolerances are 1e-14.
    new IterativeLegendreGaussIntegrator(16, 1e-14, 1e-14).integrate(Int.MaxValue,
      t => NormalDistribution1.pdf(t, 0, 1) * StandardNormalDistribution.cdf((y - corr * t) / math.sqrt(1 - corr * corr)), -40, x)

  @Test def bivariateNormalInEveryCorrelationBand(): Unit = {
    for (corr <- Seq(0.2, -0.5, 0.8, -0.9, 0.95, 0.999, -0.95, -0.999); (x, y) <- Seq((0.3, -0.7), (-1.2, 0.4), (0d, 0d))) {
      assertEquals(byIntegration(x, y, corr), NormalDistribution2.cdf(x, y, corr), 1e-9, s"cdf($x, $y, $corr)")
    }
    assertEquals(0.25 + math.asin(0.95) / (2 * math.Pi), NormalDistribution2.cdf(0, 0, 0.95), 1e-12)
  }

  @Test def bivariateNormalAtPerfectCorrelationTakesTheLimitTermsOnly(): Unit = {
    // At ρ = 1, Φ2 equals Φ(min(x, y)). At ρ = -1 it equals max(0, Φ(x) - Φ(-y)), so (−1, −1)
    // gives exactly 0.
    assertEquals(StandardNormalDistribution.cdf(-0.4), NormalDistribution2.cdf(1.1, -0.4, 1), 1e-15)
    assertEquals(StandardNormalDistribution.cdf(1.1) - StandardNormalDistribution.cdf(0.4), NormalDistribution2.cdf(1.1, -0.4, -1), 1e-15)
    assertEquals(0d, NormalDistribution2.cdf(-1, -1, -1))
    assertEquals(1d, NormalDistribution2.cdf(40, 40, 0.5))
  }
}
