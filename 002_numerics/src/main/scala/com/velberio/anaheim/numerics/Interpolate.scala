package com.velberio.anaheim.numerics

/**
  * Interpolates values for `K` in `F`.
  *
  * @tparam K key type
  * @tparam V value type
  * @tparam F interpolant type
  */
trait Interpolate[K, V, F] {

  /**
    * Returns value for the given key.
    */
  def apply(fn: F, key: K): V
}
