/*
 * Supplies a fixed category list instead of loading one: two pairs, each holding a category named
 * "MISSED TV" and another named "MOVIES". Arguments handed to it are accepted and ignored.
 */
package tac.com.m2m.phone.loader;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.loader.ArgumentsAware;
import tac.com.m2m.loader.GeneralListLoader;
import tac.com.m2m.model.Category;
import tac.com.m2m.model.CategoryPair;

public class LoadCategoryLoader extends GeneralListLoader<Object> implements ArgumentsAware {
    public LoadCategoryLoader(Context context) {
        super(context);
    }

    @Override
    public List<Object> loadInBackground() {
        return getCategoryStub();
    }

    private List<Object> getCategoryStub() {
        List<Object> ret = new ArrayList<>();

        Category first = new Category();
        first.setName("MISSED TV");
        Category second = new Category();
        second.setName("MOVIES");

        ret.add(new CategoryPair(first, second));

        // Each pair gets freshly built Category objects, so the two list entries share no
        // instances.
        first = new Category();
        first.setName("MISSED TV");
        second = new Category();
        second.setName("MOVIES");

        ret.add(new CategoryPair(first, second));


        return ret;
    }

    @Override
    public void setArguments(Bundle args) {

    }
}
