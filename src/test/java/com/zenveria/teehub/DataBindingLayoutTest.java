/*
 * Robolectric tests that inflate two generated bindings through a themed inflater. Each test
 * checks that the binding's fields are the very views findViewById finds under its root. It also
 * checks that DataBindingUtil.getBinding maps the root back to the same binding object.
 */
package com.zenveria.teehub;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.zenveria.teehub.databinding.ActivitySearchBinding;
import com.zenveria.teehub.databinding.FragmentBaseColorTitleBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Screens inflate the way the app inflates them: Binding.inflate goes through DataBindingUtil and
 * the app's DataBinderMapperImpl, which checks the root tag of the layout and builds the binding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Wrapping the app context in AppTheme lets the theme attributes used by the layouts
        // resolve during inflation.
        inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
    }

    @Test
    public void searchScreenBindsTheViewsOfItsLayout() {
        ActivitySearchBinding binding = ActivitySearchBinding.inflate(inflater);

        assertSame(binding.getRoot().findViewById(R.id.edit_text), binding.editText);
        assertSame(binding.getRoot().findViewById(R.id.btn_search), binding.btnSearch);
        assertSame(binding.getRoot().findViewById(R.id.btn_close), binding.btnClose);
        assertSame(binding.getRoot().findViewById(R.id.tab_layout), binding.tabLayout);
        assertSame(binding.getRoot().findViewById(R.id.view_pager), binding.viewPager);
        // Getting the same object back means inflation registered this binding on its root view.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void includedLayoutGetsItsOwnBinding() {
        FragmentBaseColorTitleBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_base_color_title, null, false);

        assertSame(binding.getRoot().findViewById(R.id.fl_content_container), binding.flContentContainer);
        // The include's id lands on the included layout's root, so the field exposes a binding,
        // not a view.
        assertSame(binding.getRoot().findViewById(R.id.topic_title), binding.topicTitle.getRoot());
        assertSame(binding.topicTitle.getRoot().findViewById(R.id.tv_title), binding.topicTitle.tvTitle);
        // The included root maps to its own binding, not to the outer one.
        assertSame(binding.topicTitle, DataBindingUtil.getBinding(binding.topicTitle.getRoot()));
    }
}
