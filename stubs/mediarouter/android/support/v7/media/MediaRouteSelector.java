/*
 * Stand-in for the support library's media router (mediarouter-v7 is not served by Maven
 * Central). Which routes a router callback is interested in.
 */
package android.support.v7.media;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouteSelector {

    private final List<String> categories;

    private MediaRouteSelector(List<String> categories) {
        this.categories = categories;
    }

    public List<String> getControlCategories() {
        return categories;
    }

    public static final class Builder {

        private final List<String> categories = new ArrayList<>();

        public Builder addControlCategory(String category) {
            categories.add(category);
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector(categories);
        }
    }
}
