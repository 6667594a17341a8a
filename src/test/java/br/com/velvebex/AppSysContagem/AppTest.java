/*
 * Runs the app under Robolectric to check its manifest and generated resource table. One test
 * reads the package name, label, icon and theme from the application info. The other walks every
 * nested class of R by reflection, checking that each id resolves back to its own name and, for
 * images and raw files, loads. It then spot-checks strings, an integer, colors and the splash
 * theme's attributes.
 */
package br.com.velvebex.AppSysContagem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Test
  public void startsFromItsManifest() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals("br.com.velvebex.AppSysContagem", app.getPackageName());
    assertEquals("AppSysContagem", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, app.getApplicationInfo().icon);
    assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String kind = type.getSimpleName();
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        // R fields cannot contain dots, so style names are restored before comparing: field
        // Theme_App_SplashScreen is expected to resolve as style/Theme.App.SplashScreen.
        String name = kind.equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals("br.com.velvebex.AppSysContagem:" + kind + "/" + name, res.getResourceName(id));
        if (kind.equals("drawable") || kind.equals("mipmap")) assertNotNull(res.getDrawable(id, null));
        // Raw entries are only opened and closed, which fails if the resource cannot be read.
        if (kind.equals("raw")) res.openRawResource(id).close();
        count++;
      }
    }
    // Totals fields across every R class, so adding or removing any resource changes this number.
    assertEquals(44, count);
    assertEquals("AppSysContagem", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // Colors compare as ARGB ints, where the leading ff means fully opaque.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.colorPrimaryDark, null));
    assertEquals(0xffffffff, res.getColor(R.color.iconBackground, null));
    assertEquals(0xffffffff, res.getColor(R.color.splashscreen_background, null));

    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Array order fixes the indices read below, and 0 is returned when the theme leaves an
    // attribute unset.
    TypedArray a = theme.obtainStyledAttributes(
        new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark});
    assertEquals(R.color.splashscreen_background, a.getResourceId(0, 0));
    assertEquals(R.color.colorPrimary, a.getResourceId(1, 0));
    assertEquals(R.color.colorPrimaryDark, a.getResourceId(2, 0));
  }
}
