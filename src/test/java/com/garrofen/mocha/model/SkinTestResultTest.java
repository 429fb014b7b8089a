/*
 * A JUnit test of getAllIssues. It must gather the issue text of the acne item, then the eye, skin
 * color and facial skin lists, in that order. Items whose issue is null are left out, and an empty
 * list adds nothing.
 */
package com.garrofen.mocha.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class SkinTestResultTest {

    @Test
    public void allIssuesListsAcneThenEyeSkinColorAndFacialSkinSkippingItemsWithoutIssue() {
        SkinTestResult result = new SkinTestResult();
        result.acne = new SkinTestItem(2, "acne_2", "偶尔", "偶尔长痘");
        result.eye = Arrays.asList(new SkinTestItem(3, "eye_3", "眼袋", "眼袋"),
                new SkinTestItem(6, "eye_6", "没有眼部问题", null));
        result.skinColor = Collections.emptyList();
        result.facialSkin = Collections.singletonList(new SkinTestItem(7, "fskin_7", "毛孔粗大", "毛孔粗大"));

        assertEquals(Arrays.asList("偶尔长痘", "眼袋", "毛孔粗大"), result.getAllIssues());
    }
}
