/*
 * Serializable parameters of a custom live message; buildMessage fills content and paramValue and
 * leaves both intimacy counts at 0.
 */
package com.garrofen.mocha.module.live.tcloud.model;

import java.io.Serializable;

/**
 * 自定义消息的生效参数: 文字内容, 红包等的参数值, 增加的亲密度与爱心数
 */
public class CustomParamModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String content;
    public String paramValue;
    public int intimacyValue;
    public int intimacyHeart;
}
