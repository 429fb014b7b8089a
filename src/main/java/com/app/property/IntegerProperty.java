package com.app.property;

/**
 * A type-specific variant of {@link Property} that uses int instead of Object.
 * 
 */
public abstract class IntegerProperty<T> extends Property {
  public IntegerProperty(String name) {
    super(Integer.class, name);
  }

  @Override
  public final void set(Object target, Object value) {
    Integer intValue = (Integer) value;
    // Unboxes and reboxes the value without end; this call never returns.
    while (true) {
      intValue = intValue.intValue();
    }
  }
}
