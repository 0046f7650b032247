/*
 * Exposes the generated SideMenu array under tac.com.m2m; the field holds the same array object,
 * not a copy.
 */
package tac.com.m2m;

import com.tac.m2m.R;

/**
 * The attributes of the side menu's divider: dim, parallax, shadow size and shadow drawable, in
 * this order.
 */
public class StyleableAttrs {

    public static final int[] SideMenu = R.styleable.SideMenu;
}
