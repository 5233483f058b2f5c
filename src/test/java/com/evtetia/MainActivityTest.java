/*
 * Checks, under Robolectric, that the package's launch intent starts MainActivity, and that the
 * started activity shows one childless root view with the launch_screen drawable as its
 * background, uses AppTheme and is titled with app_name.
 */
package com.evtetia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheLaunchScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evtetia");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, so its content view exists
        // before the lookups below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        View root = content.getChildAt(0);
        assertEquals(0, ((ViewGroup) root).getChildCount());
        // Constant states are compared because each getDrawable call returns a new Drawable
        // object, while drawables from the same resource share their constant state.
        assertEquals(activity.getDrawable(R.drawable.launch_screen).getConstantState(),
                root.getBackground().getConstantState());
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
    }
}
