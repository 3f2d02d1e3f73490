/*
 * Wraps a list of Product stored under the field name food.
 */
package com.pritania.entity;

import java.util.List;

public class ShoppingWelfareBean {
    private List<Product> food;

    public List<Product> getFood() {
        return food;
    }
}
