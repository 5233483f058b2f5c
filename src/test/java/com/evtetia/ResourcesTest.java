/*
 * Walks every field of every nested class in R by reflection. For each id, it checks that the id
 * resolves back to the same entry and type name, then loads the resource with a check chosen by
 * its type. The total field count is pinned, so adding or removing any resource fails the test
 * until the expected number is changed. The test also checks that the application label equals the
 * app_name string.
 */
package com.evtetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyIdInRNamesItsResourceAndLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        int count = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // The fields are static, so the receiver is null, and each one is read as an int
                // resource id.
                int id = field.getInt(null);
                String what = type.getSimpleName() + "/" + field.getName();
                assertEquals(what, field.getName(), res.getResourceEntryName(id));
                assertEquals(what, type.getSimpleName(), res.getResourceTypeName(id));
                load(res, type.getSimpleName(), id, what);
                count++;
            }
        }
        // This counts fields across all nested R classes together, not per type.
        assertEquals(451, count);
        assertEquals(app.getString(R.string.app_name),
                app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString());
    }

    /**
     * Picks a small load check from the resource type name, and fails through the default branch
     * for any type it has no case for.
     */
    private static void load(Resources res, String type, int id, String what) throws Exception {
        switch (type) {
            case "drawable":
            case "mipmap":
                assertNotNull(what, res.getDrawable(id, null));
                break;
            case "string":
                assertNotNull(what, res.getString(id));
                break;
            case "integer":
                // Every integer resource must hold 8081, so a second integer with another value
                // fails here.
                assertEquals(what, 8081, res.getInteger(id));
                break;
            case "layout":
            case "xml":
                XmlResourceParser parser = type.equals("layout") ? res.getLayout(id) : res.getXml(id);
                int event;
                // Skips ahead to the first start tag; reaching END_DOCUMENT first means the XML
                // has no root element, which fails.
                while ((event = parser.next()) != XmlPullParser.START_TAG) {
                    assertNotEquals(what, XmlPullParser.END_DOCUMENT, event);
                }
                break;
            case "raw":
                try (InputStream in = res.openRawResource(id)) {
                    // Reading one byte is enough; -1 means the raw resource is empty.
                    assertNotEquals(what, -1, in.read());
                }
                break;
            case "style":
                Resources.Theme theme = res.newTheme();
                theme.applyStyle(id, true);
                TypedArray a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
                // The style passes only if windowBackground, after the style is applied with
                // force, resolves to a resource id, since getResourceId returns the default 0 when
                // that attribute is unset.
                assertNotEquals(what, 0, a.getResourceId(0, 0));
                // This returns the TypedArray for reuse, so it must not be read after this line.
                a.recycle();
                break;
            default:
                throw new AssertionError("no check for the type " + what);
        }
    }
}
