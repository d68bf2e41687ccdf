/*
 * Gives LocalDateTime an implicit cats Order, brought in by mixing in the trait or importing from
 * the object.
 */
package com.velberio.anaheim.time

import java.time.LocalDateTime

import cats.kernel.Order

trait LocalDateTimeOrder {

  implicit object LocalDateTimeOrder extends Order[LocalDateTime] {

    override def compare(x: LocalDateTime, y: LocalDateTime): Int = {
      // Orders by time on the timeline; callers should rely only on the result's sign.
      x.compareTo(y)
    }

  }

}

object LocalDateTimeOrder extends LocalDateTimeOrder
