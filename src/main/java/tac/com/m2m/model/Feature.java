/*
 * Holds one drawable resource id, which stays 0 until set, and 0 names no resource.
 */
package tac.com.m2m.model;

/**
 * A featured item of an on-demand category, shown by its image.
 */
public class Feature {

    private int imageResource;

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}
