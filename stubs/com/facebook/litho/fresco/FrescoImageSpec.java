/*
 * Stand-in for litho-fresco's FrescoImage, which no registry serves. litho-processor generates
 * FrescoImage from this spec. It mounts a Fresco GenericDraweeView that shows the image of the given
 * DraweeController, with the props the app's specs set.
 */
package com.facebook.litho.fresco;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.Size;
import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.OnCreateMountContent;
import com.facebook.litho.annotations.OnMeasure;
import com.facebook.litho.annotations.OnMount;
import com.facebook.litho.annotations.OnUnmount;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropDefault;
import com.facebook.litho.utils.MeasureUtils;

@MountSpec
class FrescoImageSpec {

  @PropDefault static final float imageAspectRatio = 1f;
  @PropDefault static final int fadeDuration = GenericDraweeHierarchyBuilder.DEFAULT_FADE_DURATION;
  @PropDefault static final ScalingUtils.ScaleType actualImageScaleType =
      GenericDraweeHierarchyBuilder.DEFAULT_ACTUAL_IMAGE_SCALE_TYPE;

  @OnMeasure
  static void onMeasure(
      ComponentContext c,
      ComponentLayout layout,
      int widthSpec,
      int heightSpec,
      Size size,
      @Prop(optional = true) float imageAspectRatio) {
    MeasureUtils.measureWithAspectRatio(widthSpec, heightSpec, imageAspectRatio, size);
  }

  /** A drawee view whose controller can be attached as soon as Litho has mounted it. */
  static class DraweeImageView extends GenericDraweeView {
    DraweeImageView(Context context) {
      super(context);
    }

    void attachController() {
      onAttach();
    }

    void detachController() {
      onDetach();
    }
  }

  /**
   * The mount content is a view; litho-fresco's own spec mounts a DraweeDrawable instead.
   */
  @OnCreateMountContent
  static DraweeImageView onCreateMountContent(Context c) {
    return new DraweeImageView(c);
  }

  /**
   * Only these props exist here; litho-fresco's FrescoImage takes more, such as failure, retry and
   * progress-bar images.
   */
  @OnMount
  static void onMount(
      ComponentContext c,
      DraweeImageView view,
      @Prop DraweeController controller,
      @Prop(optional = true) RoundingParams roundingParams,
      @Prop(optional = true) int fadeDuration,
      @Prop(optional = true) ScalingUtils.ScaleType actualImageScaleType,
      @Prop(optional = true) Drawable placeholderImage) {
    // A new hierarchy is built on every mount, where litho-fresco's spec updates the one its
    // drawable already holds.
    GenericDraweeHierarchy hierarchy =
        new GenericDraweeHierarchyBuilder(view.getResources())
            .setRoundingParams(roundingParams)
            .setFadeDuration(fadeDuration)
            .setActualImageScaleType(actualImageScaleType)
            .setPlaceholderImage(placeholderImage)
            .build();
    view.setHierarchy(hierarchy);
    view.setController(controller);
    // Litho mounts the view before it sets the controller, so the controller starts loading here.
    view.attachController();
  }

  @OnUnmount
  static void onUnmount(ComponentContext c, DraweeImageView view) {
    view.detachController();
    view.setController(null);
  }
}
