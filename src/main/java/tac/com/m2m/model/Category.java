/*
 * Mutable holder for a category name, set after construction.
 */
package tac.com.m2m.model;

/**
 * A category of the on-demand list.
 */
public class Category {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
