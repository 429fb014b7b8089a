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

  public abstract void setFloatValue(T obj, float f);

  @Override
  public final void set(Object obj, Object value) {
    setFloatValue((T) obj, ((Float) value).floatValue());
  }
}
