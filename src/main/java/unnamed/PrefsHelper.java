/*
 * Static accessors over the private "mysession" SharedPreferences that hold the click gate's
 * state. Each call fetches the preferences by name from the given Context, so every screen of the
 * app reads and writes the same values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shared click counter and its limit, kept as text in the mysession preferences. Until a limit
 * is stored, no count equals it.
 */
public final class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mysession", Context.MODE_PRIVATE);
    }

    public static String getClicks(Context context) {
        // The default "1" means the first tap on a fresh install moves the count to "2".
        return prefs(context).getString("clicks", "1");
    }

    public static String getLimit(Context context) {
        return prefs(context).getString("limit", "");
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory values at once, so a
     * following getClicks already sees the new count.
     */
    public static void setClicks(Context context, String clicks) {
        prefs(context).edit().putString("clicks", clicks).apply();
    }
}
