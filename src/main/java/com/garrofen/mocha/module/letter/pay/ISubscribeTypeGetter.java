/*
 * Gives RecommendCodeVC the current letter type; it treats a null value as type 0.
 */
package com.garrofen.mocha.module.letter.pay;

import com.garrofen.mocha.model.letter.LetterTypeModel;

/**
 * 问信类型的获取接口
 */
public interface ISubscribeTypeGetter {
    LetterTypeModel getLetterType();
}
