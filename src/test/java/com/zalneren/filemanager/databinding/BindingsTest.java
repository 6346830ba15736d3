/*
 * Checks the app's generated data-binding classes under Robolectric. The first test reads the
 * mapper's private layout table by reflection and inflates each layout. It checks the binding's
 * class name and then every public final field. The second test starts the splash activity and
 * checks that its binding is the activity's content. Both tests gather problems into a list and
 * fail once with all of them, so one run reports every broken layout. check, within and squash
 * hold the shared field and tree rules.
 */
package com.zalneren.filemanager.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.DataBinderMapperImpl;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.ui.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /** Every layout the mapper names inflates into its own Impl, each view field set to the view with that id. */
    @Test
    public void everyMappedLayoutInflatesWithAllViewsBound() throws Exception {
        // The table is private and static, so reflection is the only way to reach it; its keys are
        // layout resource ids.
        Field lookupField = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        lookupField.setAccessible(true);
        SparseIntArray lookup = (SparseIntArray) lookupField.get(null);
        // Pinning the count makes a layout added to or dropped from the mapper fail this test.
        assertEquals(35, lookup.size());
        // Inflating under the app theme lets theme attributes in the layouts resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> faults = new ArrayList<>();
        for (int i = 0; i < lookup.size(); i++) {
            String layout = context.getResources().getResourceEntryName(lookup.keyAt(i));
            try {
                // With attachToParent false, the FrameLayout only supplies layout params, and the
                // binding's root stays detached.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, lookup.keyAt(i), new FrameLayout(context), false,
                        DataBindingUtil.getDefaultComponent());
                // For example, "activity_splash_screen" must give an
                // ActivitySplashScreenBindingImpl.
                String expected = camel(layout) + "BindingImpl";
                if (binding == null || !binding.getClass().getSimpleName().equals(expected)) {
                    faults.add(layout + ": " + (binding == null ? null : binding.getClass().getSimpleName()) + " for " + expected);
                } else {
                    check(layout, binding, faults);
                }
            } catch (RuntimeException e) {
                // A layout that throws while inflating is recorded, and the loop goes on to the
                // remaining layouts.
                faults.add(layout + ": " + e);
            }
        }
        // The failure message lists every fault, one per line.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The splash screen binds its layout as the activity's content, as the app's launch does. */
    @Test
    public void setContentViewBindsTheSplashLayout() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The activity keeps its binding in a private field, read here by reflection.
        Field field = SplashScreenActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        ViewDataBinding binding = (ViewDataBinding) field.get(splash);
        assertTrue(binding instanceof ActivitySplashScreenBindingImpl);
        // The binding's root must be the first child of the content frame, which is where
        // setContentView puts a layout.
        assertSame(content.getChildAt(0), binding.getRoot());
        List<String> faults = new ArrayList<>();
        check("activity_splash_screen", binding, faults);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Each public final view or binding field is set and lies in the binding's tree; a view with an id is the one its field is named after. */
    private static void check(String where, ViewDataBinding binding, List<String> faults) throws IllegalAccessException {
        for (Field field : binding.getClass().getFields()) {
            // Only final instance fields hold bound views or included bindings; static and
            // non-final fields are skipped.
            if (!Modifier.isFinal(field.getModifiers()) || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(binding);
            String name = where + "." + field.getName();
            if (value == null) {
                faults.add(name + " is null");
            } else if (value instanceof ViewDataBinding) {
                // An included layout is checked recursively under a dotted name such as
                // "activity_main.toolBar.ivSelectAll", and its root must sit inside the outer
                // tree.
                check(name, (ViewDataBinding) value, faults);
                if (!within(((ViewDataBinding) value).getRoot(), binding.getRoot())) {
                    faults.add(name + " is not in the binding's tree");
                }
            } else if (value instanceof View) {
                View view = (View) value;
                // A view with no id can only be checked for being in the tree.
                if (view.getId() != View.NO_ID
                        && !squash(view.getResources().getResourceEntryName(view.getId())).equals(squash(field.getName()))) {
                    faults.add(name + " holds the view of id " + view.getResources().getResourceEntryName(view.getId()));
                }
                if (!within(view, binding.getRoot())) {
                    faults.add(name + " is not in the binding's tree");
                }
            }
        }
    }

    private static boolean within(View view, View root) {
        // The walk stops at the first parent that is not a View, which includes null at a detached
        // top.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }

    private static String squash(String name) {
        return name.replace("_", "").toLowerCase(Locale.ROOT);
    }

    private static String camel(String layout) {
        StringBuilder out = new StringBuilder();
        for (String part : layout.split("_")) {
            // For example, "item_file" becomes "ItemFile".
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
