/*
 * Wraps a value of any type as a call, printing it as Call(value).
 */
package com.velberio.anaheim.finance

trait Call[T] {
  def value: T

  override def toString: String = s"Call($value)"
}
