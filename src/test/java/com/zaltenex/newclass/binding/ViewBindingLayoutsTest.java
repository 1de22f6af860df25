package com.zaltenex.newclass.binding;

import com.zaltenex.newclass.HqApp;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates the layout of every compiled view binding through its own inflate(): bind() throws when
 * the layout lacks a view the binding looks up, and the cast fails when a view has the wrong type.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ViewBindingLayoutsTest {

  @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
  public static Collection<Object[]> bindings() {
    List<Object[]> names = new ArrayList<>();
    for (String top : new String[] {"com/lorlanex", "com/zaltenex"}) {
      collect(new File("target/classes", top), top.replace('/', '.'), names);
    }
    return names;
  }

  private static void collect(File dir, String pkg, List<Object[]> names) {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    for (File f : files) {
      String n = f.getName();
      if (f.isDirectory()) {
        collect(f, pkg + "." + n, names);
      } else if (n.matches("\\w+Binding\\d*(\\$\\w+)?\\.class")) {
        names.add(new Object[] {pkg + "." + n.substring(0, n.length() - ".class".length())});
      }
    }
  }

  private final String className;

  public ViewBindingLayoutsTest(String className) {
    this.className = className;
  }

  @Test
  public void inflateFindsEveryView() throws Exception {
    Class<?> c = Class.forName(className);
    if (!ViewBinding.class.isAssignableFrom(c)) {
      return;
    }
    // The app's screens open after the modules have started (the database among them).
    ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    // Themed as the manifest's application theme, as the app's screens are; inside an activity,
    // as layouts that hold a fragment need.
    Context context = new ContextThemeWrapper(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
        RuntimeEnvironment.getApplication().getApplicationInfo().theme);
    LayoutInflater inflater = LayoutInflater.from(context);
    FrameLayout parent = new FrameLayout(context);
    ViewBinding binding;
    // the fullest inflate form the class has: (inflater, parent, attach), (inflater, parent) for a
    // merge layout, or (inflater) where the callers use no other
    Method inflate = null;
    for (Method m : c.getMethods()) {
      if (m.getName().startsWith("inflate") && m.getReturnType() == c
          && (inflate == null || m.getParameterCount() > inflate.getParameterCount())) {
        inflate = m;
      }
    }
    binding = (ViewBinding) inflate.invoke(null, java.util.Arrays.copyOf(new Object[] {inflater, parent, false},
        inflate.getParameterCount()));
    assertNotNull(binding.getRoot());
    for (Field f : c.getFields()) {
      if (!Modifier.isStatic(f.getModifiers()) && View.class.isAssignableFrom(f.getType())) {
        Object view = f.get(binding);
        assertTrue(f.getName(), f.getType().isInstance(view));
      }
    }
  }
}
