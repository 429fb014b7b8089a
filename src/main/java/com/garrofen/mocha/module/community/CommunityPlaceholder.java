package com.garrofen.mocha.module.community;

/**
 * 占位
 */
public class CommunityPlaceholder {
}
