/*
 * Stand-in for the Tencent IM SDK message (com.tencent.TIMMessage): an ordered list of elements.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<TIMElem>();

    public void addElement(TIMElem elem) {
        elements.add(elem);
    }

    public TIMElem getElement(int index) {
        return elements.get(index);
    }
}
