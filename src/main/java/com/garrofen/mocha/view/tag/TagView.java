/*
 * ToggleButton used as a tag that shows only its own text, never on or off labels. Its checking
 * can be switched off: while disabled, setChecked calls are ignored and the button is held
 * unchecked.
 */
package com.garrofen.mocha.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class TagView extends ToggleButton {

	private boolean checkEnabled = true;

	
	
	public TagView(Context context) {
		super(context);
		init();
	}
	
	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public TagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, 0);
		init();
	}
	
	/**
	 * With null on and off texts, ToggleButton does not replace the label when the checked state
	 * changes, and the empty text clears any label inherited from the superclass.
	 */
	private void init() {
	    setTextOn(null);
	    setTextOff(null);
	    setText("");
	}

    public void setCheckEnable(boolean checkEnable) {
        checkEnabled = checkEnable;
        // Turning checking off also unchecks the button immediately through the superclass,
        // bypassing the guarded setChecked below.
        if(checkEnabled == false) {
        	super.setChecked(false);
        }
    }

    public void setChecked(boolean checked) {
        if(checkEnabled) {
        	super.setChecked(checked);
        }
    }

    public void setEnabled(boolean enabled) {
    	super.setEnabled(enabled);
    }
	
    public void setPressed(boolean pressed) {
    	super.setPressed(pressed);
	}
	
    public void setSelected(boolean selected) {
    	super.setSelected(selected);
	}
}
