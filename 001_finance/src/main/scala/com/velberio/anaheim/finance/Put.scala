/*
 * Wraps a value of any type as a put, printing it as Put(value).
 */
package com.velberio.anaheim.finance

trait Put[T] {
  def value: T

  override def toString: String = s"Put($value)"
}
