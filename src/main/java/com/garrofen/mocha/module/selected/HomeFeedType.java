/*
 * Holder for an empty annotation with source retention, discarded at compile time.
 */
package com.garrofen.mocha.module.selected;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HomeFeedType {
  @Retention(RetentionPolicy.SOURCE)
  public @interface HomeFeedTypes {
  }
}
