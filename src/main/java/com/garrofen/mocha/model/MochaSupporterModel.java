package com.garrofen.mocha.model;

/**
 * 抹茶肤质顾问, 与 SupporterModel 同一结构
 */
public class MochaSupporterModel extends SupporterModel {

	private static final long serialVersionUID = 1L;
}
