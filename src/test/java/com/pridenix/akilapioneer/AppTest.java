/*
 * Robolectric tests that build the app in a test environment and check its manifest permission and
 * resources. The resource tests walk the generated R.drawable and R.raw fields by reflection, so
 * they cover every id the build produces without naming any of them.
 */
package com.pridenix.akilapioneer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    private static final String PACKAGE="com.pridenix.akilapioneer";

    @Test
    public void declaresItsPermission() throws Exception
    {
        PackageManager packageManager=RuntimeEnvironment.getApplication().getPackageManager();
        // The C2D_MESSAGE permission must be declared by this package, and a permission name the
        // manifest lacks must make getPermissionInfo throw NameNotFoundException, or fail() ends
        // the test.
        assertEquals(PACKAGE, packageManager.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).packageName);
        try
        {
            packageManager.getPermissionInfo(PACKAGE + ".permission.UNDECLARED", 0);
            fail();
        }
        catch (PackageManager.NameNotFoundException expected)
        {
        }
    }

    @Test
    public void everyDrawableLoads() throws Exception
    {
        Resources resources=RuntimeEnvironment.getApplication().getResources();
        for (Field field : R.drawable.class.getFields())
        {
            // R fields are static ints, so getInt takes null as the instance.
            int id=field.getInt(null);
            // The id must map back to its field, e.g. field "logo" must resolve to
            // "com.pridenix.akilapioneer:drawable/logo".
            assertEquals(PACKAGE + ":drawable/" + field.getName(), resources.getResourceName(id));
            // Only bitmap images pass, so a vector or shape drawable would fail here.
            assertTrue(resources.getDrawable(id, null) instanceof BitmapDrawable);
        }
    }

    @Test
    public void everyRawOpens() throws Exception
    {
        Resources resources=RuntimeEnvironment.getApplication().getResources();
        for (Field field : R.raw.class.getFields())
        {
            int id=field.getInt(null);
            assertEquals(PACKAGE + ":raw/" + field.getName(), resources.getResourceName(id));
            // Opening and closing the stream proves the resource exists, without reading its
            // bytes.
            resources.openRawResource(id).close();
        }
    }
}
