/*
 * A Litho mount component whose mounted content is the View inflated by LoadingFooterProgressSpec.
 * It has no props, so create() returns a builder bound to a fresh instance and build() returns
 * that instance.
 */
package com.zenveria.teehub.common.litho;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;

public final class LoadingFooterProgress extends SpecGeneratedComponent {

  private LoadingFooterProgress() {
    super("LoadingFooterProgress");
  }

  @Override
  public boolean canPreallocate() {
    // With preallocation off, mount views are created only when first needed, then reused from a
    // pool holding up to three.
    return false;
  }

  @Override
  public boolean isEquivalentProps(Component o, boolean shouldCompareCommonProps) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    // With no props, any two instances of this class compare as equal props.
    return true;
  }

  @Override
  public int poolSize() {
    return 3;
  }

  @Override
  protected Object onCreateMountContent(Context context) {
    return LoadingFooterProgressSpec.onCreateMountContent(context);
  }

  @Override
  public Component.MountType getMountType() {
    return Component.MountType.VIEW;
  }

  public static Builder create(ComponentContext context) {
    // Zero is passed for both the width and height specs when the caller gives none.
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int widthSpec, int heightSpec) {
    return new Builder(context, widthSpec, heightSpec, new LoadingFooterProgress());
  }

  public static final class Builder extends Component.Builder<Builder> {

    LoadingFooterProgress mLoadingFooterProgress;
    ComponentContext mContext;

    private Builder(
        ComponentContext context,
        int widthSpec,
        int heightSpec,
        LoadingFooterProgress loadingFooterProgress) {
      super(context, widthSpec, heightSpec, loadingFooterProgress);
      mLoadingFooterProgress = loadingFooterProgress;
      mContext = context;
    }

    @Override
    public LoadingFooterProgress build() {
      return mLoadingFooterProgress;
    }

    @Override
    protected void setComponent(Component component) {
      // Replaces the held instance, so build() returns whatever component the base builder sets
      // here.
      mLoadingFooterProgress = (LoadingFooterProgress) component;
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
