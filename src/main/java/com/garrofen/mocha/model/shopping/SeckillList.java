/*
 * Wraps a list of Seckill entries and reports shopping item type 4, the same code a single Seckill
 * reports.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.IShoppingItemType;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀列表实体类
 */
public class SeckillList implements IShoppingItemType,Serializable{
    private static final long serialVersionUID = 2271942835310567819L;
    public List<Seckill> list ;

    @Override
    public int getShoppingItemType() {
        return 4;
    }
}
