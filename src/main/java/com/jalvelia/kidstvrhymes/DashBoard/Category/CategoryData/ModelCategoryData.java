/*
 * Holds one category's id, name and sort order as plain strings.
 */
package com.jalvelia.kidstvrhymes.DashBoard.Category.CategoryData;

public class ModelCategoryData {

    public String category_id;
    public String name;
    public String sort_order;
}
