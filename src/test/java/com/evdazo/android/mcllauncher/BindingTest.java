/*
 * Checks, under Robolectric, the generated view bindings of two layouts: inflating must fill each
 * field with the view of the matching id, and binding a tree that lacks a required view must throw
 * a NullPointerException whose message gives that id's full resource name.
 */
package com.evdazo.android.mcllauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.evdazo.android.mcllauncher.databinding.FragmentPagerBinding;
import com.evdazo.android.mcllauncher.databinding.LauncherBinding;
import com.evdazo.android.mcllauncher.pairing.DotsLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fragmentPagerInflatesAndBindsItsViews() {
        // Each field must be the very view that the inflated root finds by id, so the checks use
        // assertSame rather than assertEquals.
        FragmentPagerBinding binding = FragmentPagerBinding.inflate(LayoutInflater.from(context));
        assertSame(binding.pager, binding.getRoot().findViewById(R.id.pager));
        assertSame(binding.toolbar, binding.getRoot().findViewById(R.id.toolbar));
        assertSame(binding.dotslayout, binding.getRoot().findViewById(R.id.dotslayout));
    }

    @Test
    public void missingViewFailsNamingItsId() {
        // The tree holds only a DotsLayout with the dotslayout id, so a binding that needs any
        // other view fails.
        RelativeLayout root = new RelativeLayout(context);
        DotsLayout dots = new DotsLayout(context, null);
        dots.setId(R.id.dotslayout);
        root.addView(dots);
        assertMissing("id/pager", () -> FragmentPagerBinding.bind(root));
        assertMissing("id/bottomscroll", () -> LauncherBinding.bind(root));
    }

    private static void assertMissing(String id, Runnable bind) {
        try {
            bind.run();
            // fail() throws an AssertionError, which the NullPointerException catch lets through,
            // so a bind that returns normally fails the test.
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.evdazo.android.mcllauncher:" + id, e.getMessage());
        }
    }
}
