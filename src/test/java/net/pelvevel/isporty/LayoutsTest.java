package net.pelvevel.isporty;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutOfTheAppInflatesInBothThemes() throws Exception {
        List<String> broken = new ArrayList<>();
        // The path is relative to the working directory, so this runs from the module root. Each
        // file name without ".xml" is taken as its R.layout field name.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            for (int theme : new int[]{R.style.AppThemeNoActionBar, R.style.AppThemeDarkMode}) {
                // An activity of its own for each, as the layouts' static fragments need a host.
                AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().get();
                LayoutInflater inflater = host.getLayoutInflater().cloneInContext(new ContextThemeWrapper(host, theme));
                try {
                    // A layout with no matching R.layout field throws the checked
                    // NoSuchFieldException, which is not caught here and fails the whole test at
                    // once.
                    inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(host), false);
                } catch (RuntimeException e) {
                    broken.add(name + ": " + e);
                }
            }
        }
        // Comparing against an empty list makes a failure print every broken layout and theme
        // together.
        assertEquals(new ArrayList<String>(), broken);
    }
}
