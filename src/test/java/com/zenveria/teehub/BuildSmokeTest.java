package com.zenveria.teehub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zenveria.teehub.databinding.LayoutSimpleVideoControllBinding;
import com.zenveria.teehub.databinding.LayoutSimpleVideoControllBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The linked resources and the first commit's binding code work together under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {

    @Test
    public void bindingMapsTheViewsOfItsLayout() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("TeeHub", app.getString(R.string.app_name));
        View root = LayoutInflater.from(app).inflate(R.layout.layout_simple_video_controll, null);
        LayoutSimpleVideoControllBinding binding = new LayoutSimpleVideoControllBindingImpl(null, root);
        assertSame(root.findViewById(R.id.btn_big_play), binding.btnBigPlay);
        assertSame(root.findViewById(R.id.tv_progress_duration), binding.tvProgressDuration);
        assertSame(root.findViewById(R.id.tv_change_position), binding.tvChangePosition);
        assertSame(root.findViewById(R.id.bottom_progress), binding.bottomProgress);
        assertSame(binding, androidx.databinding.DataBindingUtil.findBinding(root));
    }
}
