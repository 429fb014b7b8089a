/*
 * Holds a nested annotation type that has source retention, so it is absent from class files and
 * from reflection.
 */
package com.garrofen.mocha.module.shopping.order;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderDiscountType {
   @Retention(RetentionPolicy.SOURCE)
   public @interface OrderDiscountTypes {
   }
}
