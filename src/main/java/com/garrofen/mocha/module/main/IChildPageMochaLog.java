/*
 * Lets a child page add its page-view statistics when shown.
 */
package com.garrofen.mocha.module.main;

public interface IChildPageMochaLog {

    //添加页面统计
    void addOnShowMochaLog();
}
