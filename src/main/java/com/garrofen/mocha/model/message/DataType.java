/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.garrofen.mocha.model.message;

public class DataType {

}
