/*
 * Generic read access: one method returns the item held at a given position.
 */
package com.garrofen.mocha.widget.recyclerview;

/**
 * 按数据位置取数据的适配器
 */
public interface AdapterSet<T> {

    T getItem(int position);
}
