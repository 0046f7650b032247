/*
 * Stand-in for the support library's media router (mediarouter-v7 is not served by Maven
 * Central). Which routes a router callback is interested in; the routes here are displays of
 * the device, which no category sets apart, so the categories asked for are not kept.
 */
package android.support.v7.media;

public final class MediaRouteSelector {

    public static final class Builder {

        public Builder addControlCategory(String category) {
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector();
        }
    }
}
