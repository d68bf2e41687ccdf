/*
 * Fetches a market item for one to four assets through an implicit reader, which gets the context
 * implicitly, then casts the reader's result to the caller-chosen type Out.
 */
package com.velberio.anaheim.finance

trait Market {

  /**
   * Out is never checked against the reader's Item, so a mismatch fails only where the cast value
   * is used.
   */
  def item[T, A, Out](asset: A)(implicit mc: MarketContext[T], mir: MarketItemReader1[A, T]): Out = {
    mir.item(asset).asInstanceOf[Out]
  }

  def items[T, A1, A2, Out](asset1: A1, asset2: A2)(implicit mc: MarketContext[T], mir: MarketItemReader2[A1, A2, T]): Out = {
    mir.item(asset1, asset2).asInstanceOf[Out]
  }

  def items[T, A1, A2, A3, Out](asset1: A1, asset2: A2, asset3: A3)(implicit mc: MarketContext[T], mir: MarketItemReader3[A1, A2, A3, T]): Out = {
    mir.item(asset1, asset2, asset3).asInstanceOf[Out]
  }

  def items[T, A1, A2, A3, A4, Out](asset1: A1, asset2: A2, asset3: A3, asset4: A4)(implicit mc: MarketContext[T], mir: MarketItemReader4[A1, A2, A3, A4, T]): Out = {
    mir.item(asset1, asset2, asset3, asset4).asInstanceOf[Out]
  }
}
