/*
 * LoaderHelper gives a newly built loader its start bundle through this.
 */
package tac.com.m2m.loader;

import android.os.Bundle;

/**
 * A loader that takes the arguments it was started with.
 */
public interface ArgumentsAware {

    void setArguments(Bundle args);
}
