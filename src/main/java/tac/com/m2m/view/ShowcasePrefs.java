/*
 * Persists a per-showcase status in a private SharedPreferences file, keyed by the showcase id.
 * STATUS_SHOWN means the showcase was fully shown, and a missing key reads as STATUS_DEFAULT.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.content.SharedPreferences;

public class ShowcasePrefs
	
{

	/**
	 * Denotes this ShowcaseView has been shown to the user completely.
	 */
	public static int STATUS_SHOWN = -1;
	/**
	 * Denotes this ShowcaseView has not been shown to the user completely yet.
	 */
	public static int STATUS_DEFAULT = 0;  // same as not present
	private static final String PREFS_NAME = "material_showcaseview_prefs";
	private Context context;
	private String showcaseId = null;
	
	public ShowcasePrefs(Context context, String showcaseId) 
	{
		this.context = context;
		this.showcaseId = showcaseId;
	}

	boolean hasBeenShown() 
	{
		return this.getStatus() == STATUS_SHOWN;
	}
	
	void markShown() 
	{
		setStatus(STATUS_SHOWN);
	}
	
	int getStatus() {
		// The key is "status_" plus the id, so each id has its own independent status.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("status_" + showcaseId, STATUS_DEFAULT);
	}


	void setStatus(int code) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// apply updates the in-memory preferences at once and writes them to disk asynchronously.
		settings.edit().putInt("status_" + showcaseId, code).apply();
	}


	public void reset() {
		resetStatus(context, showcaseId);
	}


	static void resetStatus(Context context, String showcaseId) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		settings.edit().putInt("status_" + showcaseId, STATUS_DEFAULT).apply();
	}

	/**
	 * After detach the context is null, so any later status call throws NullPointerException.
	 */
	public void detach() {
		context = null;
	}
}
