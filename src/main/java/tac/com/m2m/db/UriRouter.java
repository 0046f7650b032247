/*
 * Decides from the authority and the number and form of path segments only; it never checks that
 * the table exists. E.g. /channel_tv_guide gives 1, /channel_tv_guide/12 gives 2,
 * /channel_tv_guide/1/channel_tv_guide gives 4, and /channel_tv_guide/1/other gives -1.
 */
package tac.com.m2m.db;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sorts the provider's URIs: 1 a table, 2 one row of it by _id, 3 a batch for channel_info
 * (/channel_info/#/channel_info), 4 a batch for another table (/table/#/table), -1 anything
 * else.
 */
public class UriRouter {

    private final Set<String> authorities = new HashSet<>();

    public void addAuthority(String authority) {
        authorities.add(authority);
    }

    public int match(Uri uri) {
        // Unknown authorities, including any URI before addAuthority was called, give -1.
        if (!authorities.contains(uri.getAuthority())) {
            return -1;
        }
        List<String> segments = uri.getPathSegments();
        switch (segments.size()) {
            case 1:
                return 1;
            case 2:
                // The second segment must be all digits, as a row _id is.
                return TextUtils.isDigitsOnly(segments.get(1)) ? 2 : -1;
            case 3:
                if (!TextUtils.isDigitsOnly(segments.get(1)) || !segments.get(0).equals(segments.get(2))) {
                    return -1;
                }
                return "channel_info".equals(segments.get(0)) ? 3 : 4;
            default:
                return -1;
        }
    }
}
