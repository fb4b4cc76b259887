/*
 * Helpers shared by ClickGateTest and ScreensTest. store and clicks act on the same "mysession"
 * preferences the app uses. start and launch build a screen only when the manifest lists it under
 * MAIN/LAUNCHER, and otherwise fail the test. assertStarted checks the next Intent a screen fired.
 */
package dradelin.watchtv.playfilmes.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts a screen the way the launcher does: from the manifest's MAIN/LAUNCHER entry.
 */
final class Screens {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void store(String key, String value) {
        // commit() returns only after the write, so the value is in place before the screen under
        // test is launched.
        context().getSharedPreferences("mysession", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    static String clicks() {
        // The default is null, not the app's "1", so an assertion can tell a never-written count
        // from the default.
        return context().getSharedPreferences("mysession", Context.MODE_PRIVATE).getString("clicks", null);
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return start(screen).get();
    }

    /**
     * Returns the controller after setup(), with the activity created, started and resumed, so a
     * test can later drive pause, stop and destroy.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        // setPackage limits the query to this app's own launcher entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        for (ResolveInfo entry : context().getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                // The launcher Intent, now naming the component, becomes the activity's starting
                // Intent, as a real launcher start would.
                return Robolectric.buildActivity(screen, main.setClassName(context(), entry.activityInfo.name)).setup();
            }
        }
        throw new AssertionError(screen.getName() + " has no launcher entry");
    }

    static void assertStarted(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Passing null for expected asserts that nothing was started. getNextStartedActivity also
        // removes the Intent it returns, so each started screen is matched only once.
        assertEquals(expected == null ? null : expected.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
