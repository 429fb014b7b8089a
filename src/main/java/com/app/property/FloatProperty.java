package com.app.property;

/**
 * A property accessor with set and get of a float
 *
 */
public abstract class FloatProperty<T> extends Property {
  /*
   * (non-Javadoc)
   *
   * @see com.app.property.Property#Property(java.lang.Class,
   * java.lang.String)
   */
  public FloatProperty(String name) {
    super(Float.class, name);
  }

  public abstract void setFloatValue(T target, float value);

  @Override
  public final void set(Object target, Object value) {
    setFloatValue((T) target, ((Float) value).floatValue());
  }
}
