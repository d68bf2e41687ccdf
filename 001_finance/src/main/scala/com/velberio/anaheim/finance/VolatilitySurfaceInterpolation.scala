package com.velberio.anaheim.finance

trait VolatilitySurfaceInterpolation {

  object bicubic
}

/**
 * Companion extends the trait so bicubic can be imported directly.
 */
object VolatilitySurfaceInterpolation extends VolatilitySurfaceInterpolation
