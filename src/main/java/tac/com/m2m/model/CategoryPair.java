/*
 * Immutable holder that lets one row of a two-column list carry two categories, both fixed at
 * construction.
 */
package tac.com.m2m.model;

/**
 * The two categories of one row of the on-demand list; the second may be null.
 */
public class CategoryPair {

    private final Category first;
    private final Category second;

    public CategoryPair(Category first, Category second) {
        this.first = first;
        this.second = second;
    }

    public Category getFirst() {
        return first;
    }

    public Category getSecond() {
        return second;
    }
}
