/*
 * Groups brand, price and type filter lists, with a helper that selects brands by preKey.
 */
package com.garrofen.mocha.model;

import java.util.ArrayList;
import java.util.List;

public class ProductLib {
    public List<Brand> brand;
    public List<Price> price;
    public List<Type> type;


    /**
     * Returns a new list of the brands whose preKey equals the given key, in input order. No match
     * gives an empty list, and a null key or a null list throws NullPointerException.
     */
    public static List<Brand> getBrandListByKey(String preKey, List<Brand> mBrandList) {
        List<Brand> list = new ArrayList<Brand>();
        for(Brand tmpBrand : mBrandList ){
            if(preKey.equals(tmpBrand.preKey)){
                list.add(tmpBrand);
            }
        }
        return list;
    }

    public List<Brand> getBrand() {
        return brand;
    }

    public List<Price> getPrice() {
        return price;
    }

    public List<Type> getType() {
        return type;
    }
}
