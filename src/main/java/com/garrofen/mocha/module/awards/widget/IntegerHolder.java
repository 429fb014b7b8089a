/*
 * Mutable int box: the value can be replaced after construction, so everything holding the
 * reference sees the update; printing yields just the number.
 */
package com.garrofen.mocha.module.awards.widget;

public final class IntegerHolder {
    private int value;

    public IntegerHolder(int value) {
        this.value = value;

    }

    public IntegerHolder() {
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof IntegerHolder) {
            return this.value == ((IntegerHolder) other).getValue();
        } else if (other instanceof Integer) {
            return this.value == (Integer) other;
        } else {
            // Here other is neither a holder nor an Integer, and identity was already tested
            // above, so Object.equals gives false.
            return super.equals(other);
        }
    }

    public String toString() {
        return String.valueOf(this.value);
    }
}
