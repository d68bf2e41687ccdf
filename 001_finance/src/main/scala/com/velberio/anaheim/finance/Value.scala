/*
 * Computes a V from four inputs of types T, I, M and P.
 */
package com.velberio.anaheim.finance

trait Value[T, I, M, P, V] {

  def apply(t: T, i: I, m: M, p: P): V
}
