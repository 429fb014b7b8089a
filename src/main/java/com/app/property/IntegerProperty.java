package com.app.property;

/**
 * A type-specific variant of {@link Property} that uses int instead of Object.
 * 
 */
public abstract class IntegerProperty<T> extends Property {
  public IntegerProperty(String name) {
    super(Integer.class, name);
  }

  public abstract void setIntValue(T target, int value);

  @Override
  public final void set(Object target, Object value) {
    setIntValue((T) target, ((Integer) value).intValue());
  }
}
