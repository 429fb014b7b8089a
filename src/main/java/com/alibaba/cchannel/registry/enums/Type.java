/*
 * Names the value kinds: primitive scalars, STRUCT, and the LIST, MAP and SET collections.
 */
package com.alibaba.cchannel.registry.enums;

public enum Type {

	STRING, LONG, BOOL, SHORT, INT, FLOAT, DOUBLE, BYTE, CHAR, STRUCT,
	LIST, MAP, SET;
}
