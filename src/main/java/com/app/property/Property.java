/*
 * Named accessor on targets T with values of class V; set throws unless a subclass overrides it,
 * as the Float and Integer variants do.
 */
package com.app.property;

public abstract class Property<T, V>
{
  public Property(Class<V> valueType, String name)
  {
    this.name = name;
    this.valueType = valueType;
  }

  public abstract V get(T target);

  public void set(T target, V value)
  {
    throw new UnsupportedOperationException("Property " + this.name + " is read-only");
  }

  public final String name;

  private final Class<V> valueType;
}
