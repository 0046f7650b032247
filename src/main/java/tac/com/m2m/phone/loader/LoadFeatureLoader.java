/*
 * Returns a fixed two-feature list whose order depends on the category name passed through
 * setArguments. For "MOVIES" the feature with the netfix drawable comes first; for any other name
 * the videolan one does. The name is read from the bundle under the key "name".
 */
package tac.com.m2m.phone.loader;

import android.content.Context;
import android.os.Bundle;

import com.tac.m2m.R;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.loader.ArgumentsAware;
import tac.com.m2m.loader.GeneralListLoader;
import tac.com.m2m.model.Feature;

public class LoadFeatureLoader extends GeneralListLoader<Object> implements ArgumentsAware {
    private String mCategoryName;

    public static final String CATEGORY_NAME = "name";
    public LoadFeatureLoader(Context context) {

        super(context);
    }

    @Override
    public List<Object> loadInBackground() {
        // setArguments must have stored a non-null name before loading starts, since equals is
        // called on it.
        return mCategoryName.equals("MOVIES")?getFeatureStub():getReversedFeatureStub();
    }

    private List<Object> getFeatureStub() {
        List<Object> ret = new ArrayList<>();
        Feature feature = new Feature();
        feature.setImageResource(R.drawable.netfix);

        ret.add(feature);

        feature = new Feature();
        feature.setImageResource(R.drawable.videolan);
        ret.add(feature);

        return ret;
    }
    /**
     * Same two features as getFeatureStub, built as new objects in the opposite order.
     */
    private List<Object> getReversedFeatureStub() {
        List<Object> ret = new ArrayList<>();
        Feature feature = new Feature();
        feature.setImageResource(R.drawable.videolan);

        ret.add(feature);

        feature = new Feature();
        feature.setImageResource(R.drawable.netfix);
        ret.add(feature);

        return ret;
    }

    @Override
    public void setArguments(Bundle args) {
        mCategoryName = args.getString(CATEGORY_NAME);
    }
}
