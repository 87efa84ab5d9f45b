/*
 * Holds the logic behind UserUpdateSection. onCreateChildren builds one DataDiffSection over a
 * fixed list of image URL strings and wires its diff check and row rendering to
 * UserUpdateSection's handlers. Those handlers call isSameItem and onRenderItem here. Each item
 * renders as a circular 50dp image with a themed border above a small text badge. Every model is
 * expected to be a String, because onRenderItem casts it before parsing a Uri.
 */
package com.zenveria.okmarcolib.litho;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.litho.Border;
import com.facebook.litho.Column;
import com.facebook.litho.Row;
import com.facebook.litho.fresco.FrescoImage;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnCreateChildren;
import com.facebook.litho.sections.common.DataDiffSection;
import com.facebook.litho.widget.ComponentRenderInfo;
import com.facebook.litho.widget.RenderInfo;
import com.facebook.litho.widget.Text;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaEdge;
import com.zenveria.okmarcolib.R;
import com.zenveria.okmarcolib.ui.AppUIManager;
import com.zenveria.okmarcolib.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The methods are static and package-private because UserUpdateSection calls them directly by
 * class name.
 */
@GroupSectionSpec
public class UserUpdateSectionSpec {

    @OnCreateChildren
    static Children onCreateChildren(SectionContext c) {

        final Children.Builder builder = Children.create();

        // The list is rebuilt on every call. The second and sixth entries are equal strings, so
        // isSameItem reports them as the same item. Wrapping Arrays.asList in an ArrayList gives a
        // list that can be resized.
        List<Object> list =
                new ArrayList<>(Arrays.asList(
                        "https://avatars.example/profile_images/1.jpg",
                        "https://avatars.example/profile_images/2.jpg",
                        "https://avatars.example/profile_images/3.jpg",
                        "https://avatars.example/profile_images/4.jpg",
                        "https://avatars.example/profile_images/5.jpg",
                        "https://avatars.example/profile_images/2.jpg",
                        "https://avatars.example/profile_images/6.jpg",
                        "https://avatars.example/profile_images/7.jpeg",
                        "https://avatars.example/profile_images/8.jpg",
                        "https://avatars.example/profile_images/9.jpg",
                        "https://avatars.example/profile_images/10.jpg"));

        // Both handlers pass through UserUpdateSection.dispatchOnEvent before reaching the static
        // methods below. DataDiffSection calls the same-item handler to match entries between the
        // old and new lists, and the render handler for each entry it shows.
        builder.child(
                DataDiffSection.create(c)
                        .onCheckIsSameItemEventHandler(UserUpdateSection.isSameItem(c))
                        .renderEventHandler(UserUpdateSection.onRenderItem(c))
                        .data(list)
                        .build());

        return builder.build();
    }

    static Boolean isSameItem(
            SectionContext c, Object previousItem, Object nextItem) {

        // Objects.equals treats two nulls as equal and a null as unequal to any string, so a null
        // entry does not throw here.
        return Objects.equals(previousItem, nextItem);
    }

    /**
     * The index is unused, so the result depends only on the model and on theme values read at
     * render time. A model that is not a String throws ClassCastException at the cast inside
     * setUri.
     */
    static RenderInfo onRenderItem(SectionContext c, Object model, int index) {

        // The 25dp radius is half of the 50dp width and height, so the border follows the circle
        // drawn by RoundingParams.asCircle(). fadeDuration 0 shows loaded images without a fade,
        // and setAutoPlayAnimations starts animated images once they load. The border colour is
        // read from AppUIManager each time a row renders, and the badge shows a fixed text label.
        return ComponentRenderInfo.create()
                .component(
                        Row.create(c)
                                .alignItems(YogaAlign.CENTER)
                                .child(
                                        Column.create(c)
                                                .paddingDip(YogaEdge.HORIZONTAL, 5)
                                                .alignItems(YogaAlign.CENTER)
                                                .child(
                                                        FrescoImage.create(c)
                                                                .widthDip(50)
                                                                .heightDip(50)
                                                                .roundingParams(RoundingParams.asCircle())
                                                                .fadeDuration(0)
                                                                .border(
                                                                        Border.create(c)
                                                                                .color(YogaEdge.ALL, AppUIManager.INSTANCE.getUiProperty().getThemeColor())
                                                                                .radiusDip(25.0f)
                                                                                .widthDip(YogaEdge.ALL, 2.0f)
                                                                                .build())
                                                                .backgroundRes(R.drawable.bg_circle_tertiary_background_dark)
                                                                .controller(
                                                                        Fresco.newDraweeControllerBuilder()
                                                                                .setAutoPlayAnimations(true)
                                                                                .setUri(Uri.parse((String) model))
                                                                                .build())
                                                                .build())
                                                .child(
                                                        Text.create(c)
                                                                .text("99+条更新")
                                                                .textSizeSp(12)
                                                                .textColor(ResourceUtil.Companion.getColor(R.color.colorSubTextLight))
                                                                .backgroundRes(R.drawable.bg_circle_corner_with_stroke_black)
                                                                .paddingDip(YogaEdge.HORIZONTAL, 10)
                                                                .paddingDip(YogaEdge.VERTICAL, 1)
                                                                .marginDip(YogaEdge.TOP, 5)
                                                                .build())
                                                .build())
                                .build())
                .build();
    }
}
