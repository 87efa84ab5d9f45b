/*
 * Stand-in for Yoga's JNI bridge. The yoga AAR's libyoga.so is an Android build that the JVM can't
 * load, so each call Litho's YogaNodeJNIBase and YogaConfigJNIBase make is handed on to the Yoga
 * engine that LWJGL (org.lwjgl:lwjgl-yoga) ships for this host. Node and config handles are LWJGL's
 * native pointers. Loads no library through SoLoader.
 */
package com.facebook.yoga;

import static org.lwjgl.util.yoga.Yoga.*;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.yoga.YGBaselineFunc;
import org.lwjgl.util.yoga.YGMeasureFunc;
import org.lwjgl.util.yoga.YGValue;

public class YogaNative {

  // Java nodes of the trees being laid out, by native pointer, for the measure and baseline calls.
  private static final ConcurrentHashMap<Long, YogaNodeJNIBase> NODES = new ConcurrentHashMap<>();
  // An exception thrown by a measure or baseline function; rethrown once the layout returns.
  private static final ThreadLocal<RuntimeException> CALLBACK_ERROR = new ThreadLocal<>();

  private static final YGMeasureFunc MEASURE = YGMeasureFunc.create(
      (node, width, widthMode, height, heightMode, result) -> {
        long size = 0;
        try {
          size = NODES.get(node).measure(width, widthMode, height, heightMode);
        } catch (RuntimeException e) {
          CALLBACK_ERROR.set(e);
        }
        result.width(YogaMeasureOutput.getWidth(size)).height(YogaMeasureOutput.getHeight(size));
      });

  private static final YGBaselineFunc BASELINE = YGBaselineFunc.create((node, width, height) -> {
    try {
      return NODES.get(node).baseline(width, height);
    } catch (RuntimeException e) {
      CALLBACK_ERROR.set(e);
      return 0f;
    }
  });

  // Layout results go into YogaNodeJNIBase.arr, as Yoga's JNI layer fills it.
  private static final Field ARR;

  static {
    try {
      ARR = YogaNodeJNIBase.class.getDeclaredField("arr");
      ARR.setAccessible(true);
    } catch (NoSuchFieldException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private static final int HAS_MARGIN = 1;
  private static final int HAS_PADDING = 2;
  private static final int HAS_BORDER = 4;
  private static final int HAS_NEW_LAYOUT = 16;

  private static long packValue(YGValue value) {
    return ((long) value.unit() << 32) | (Float.floatToRawIntBits(value.value()) & 0xFFFFFFFFL);
  }

  // config

  static long jni_YGConfigNewJNI() {
    return YGConfigNew();
  }

  static void jni_YGConfigFreeJNI(long config) {
    YGConfigFree(config);
  }

  static void jni_YGConfigSetExperimentalFeatureEnabledJNI(long config, int feature, boolean enabled) {
    // This Yoga knows only WEB_FLEX_BASIS; the other features are gone from it.
    if (feature == YGExperimentalFeatureWebFlexBasis) {
      // Yoga's own JNI bridge passes every feature on; here any other feature is ignored.
      YGConfigSetExperimentalFeatureEnabled(config, feature, enabled);
    }
  }

  static void jni_YGConfigSetUseWebDefaultsJNI(long config, boolean useWebDefaults) {
    YGConfigSetUseWebDefaults(config, useWebDefaults);
  }

  /**
   * Yoga's own bridge stores this flag in the config; this one drops it.
   */
  static void jni_YGConfigSetPrintTreeFlagJNI(long config, boolean enable) {
    // This Yoga prints no trees.
  }

  static void jni_YGConfigSetPointScaleFactorJNI(long config, float pixelsInPoint) {
    YGConfigSetPointScaleFactor(config, pixelsInPoint);
  }

  static void jni_YGConfigSetUseLegacyStretchBehaviourJNI(long config, boolean useLegacy) {
    int errata = YGConfigGetErrata(config);
    YGConfigSetErrata(config, useLegacy
        ? errata | YGErrataStretchFlexBasis
        : errata & ~YGErrataStretchFlexBasis);
  }

  static void jni_YGConfigSetErrataJNI(long config, int errata) {
    YGConfigSetErrata(config, errata);
  }

  static int jni_YGConfigGetErrataJNI(long config) {
    return YGConfigGetErrata(config);
  }

  /**
   * Yoga's own bridge installs the logger on the config so that Yoga's messages reach it; here the
   * logger is never called.
   */
  static void jni_YGConfigSetLoggerJNI(long config, YogaLogger logger) {
    // Yoga's own log lines are not passed on.
  }

  // nodes and trees

  static long jni_YGNodeNewJNI() {
    return YGNodeNew();
  }

  static long jni_YGNodeNewWithConfigJNI(long config) {
    return YGNodeNewWithConfig(config);
  }

  static void jni_YGNodeDeallocateJNI(long node) {
    YGNodeFree(node);
  }

  static void jni_YGNodeResetJNI(long node) {
    YGNodeReset(node);
  }

  static long jni_YGNodeCloneJNI(long node) {
    return YGNodeClone(node);
  }

  static void jni_YGNodeInsertChildJNI(long owner, long child, int index) {
    YGNodeInsertChild(owner, child, index);
  }

  static void jni_YGNodeSwapChildJNI(long owner, long child, int index) {
    YGNodeSwapChild(owner, child, index);
  }

  static void jni_YGNodeRemoveChildJNI(long owner, long child) {
    YGNodeRemoveChild(owner, child);
  }

  static void jni_YGNodeRemoveAllChildrenJNI(long owner) {
    YGNodeRemoveAllChildren(owner);
  }

  static void jni_YGNodeSetIsReferenceBaselineJNI(long node, boolean isReferenceBaseline) {
    YGNodeSetIsReferenceBaseline(node, isReferenceBaseline);
  }

  static boolean jni_YGNodeIsReferenceBaselineJNI(long node) {
    return YGNodeIsReferenceBaseline(node);
  }

  static void jni_YGNodeSetHasMeasureFuncJNI(long node, boolean hasMeasureFunc) {
    YGNodeSetMeasureFunc(node, hasMeasureFunc ? MEASURE : null);
  }

  static void jni_YGNodeSetHasBaselineFuncJNI(long node, boolean hasBaselineFunc) {
    YGNodeSetBaselineFunc(node, hasBaselineFunc ? BASELINE : null);
  }

  static void jni_YGNodeMarkDirtyJNI(long node) {
    YGNodeMarkDirty(node);
  }

  /**
   * Yoga's own bridge marks the node and every descendant dirty. Here, nodes without a measure
   * function keep their state, though the walk still reaches every node.
   */
  static void jni_YGNodeMarkDirtyAndPropagateToDescendantsJNI(long node) {
    // This Yoga lets only measured nodes be marked; a change there is what dirties the rest.
    if (YGNodeHasMeasureFunc(node)) {
      YGNodeMarkDirty(node);
    }
    long count = YGNodeGetChildCount(node);
    for (long i = 0; i < count; i++) {
      jni_YGNodeMarkDirtyAndPropagateToDescendantsJNI(YGNodeGetChild(node, i));
    }
  }

  static boolean jni_YGNodeIsDirtyJNI(long node) {
    return YGNodeIsDirty(node);
  }

  static void jni_YGNodeCopyStyleJNI(long dst, long src) {
    YGNodeCopyStyle(dst, src);
  }

  static void jni_YGNodePrintJNI(long node) {
    // This Yoga prints no trees.
  }

  static void jni_YGNodeCalculateLayoutJNI(
      long node, float width, float height, long[] nativePointers, YogaNodeJNIBase[] nodes) {
    for (int i = 0; i < nodes.length; i++) {
      NODES.put(nativePointers[i], nodes[i]);
    }
    try {
      YGNodeCalculateLayout(node, width, height, YGNodeStyleGetDirection(node));
      RuntimeException error = CALLBACK_ERROR.get();
      if (error != null) {
        CALLBACK_ERROR.remove();
        throw error;
      }
      for (int i = 0; i < nodes.length; i++) {
        long n = nativePointers[i];
        // Each listed node is checked on its own; Yoga's own bridge walks down from the root and
        // skips the whole subtree below a node without a new layout.
        if (!YGNodeGetHasNewLayout(n)) {
          continue;
        }
        float[] arr = new float[18];
        // All three edge flags are always set and all 18 slots filled; Yoga's own bridge sets a
        // flag only for the edge groups a node has and packs only those groups after slot 5.
        arr[0] = HAS_MARGIN | HAS_PADDING | HAS_BORDER | HAS_NEW_LAYOUT;
        arr[1] = YGNodeLayoutGetWidth(n);
        arr[2] = YGNodeLayoutGetHeight(n);
        arr[3] = YGNodeLayoutGetLeft(n);
        arr[4] = YGNodeLayoutGetTop(n);
        arr[5] = YGNodeLayoutGetDirection(n);
        for (int edge = YGEdgeLeft; edge <= YGEdgeBottom; edge++) {
          arr[6 + edge] = YGNodeLayoutGetMargin(n, edge);
          arr[10 + edge] = YGNodeLayoutGetPadding(n, edge);
          arr[14 + edge] = YGNodeLayoutGetBorder(n, edge);
        }
        ARR.set(nodes[i], arr);
        YGNodeSetHasNewLayout(n, false);
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    } finally {
      for (long n : nativePointers) {
        NODES.remove(n);
      }
    }
  }

  // style

  static int jni_YGNodeStyleGetDirectionJNI(long node) {
    return YGNodeStyleGetDirection(node);
  }

  static void jni_YGNodeStyleSetDirectionJNI(long node, int direction) {
    YGNodeStyleSetDirection(node, direction);
  }

  static int jni_YGNodeStyleGetFlexDirectionJNI(long node) {
    return YGNodeStyleGetFlexDirection(node);
  }

  static void jni_YGNodeStyleSetFlexDirectionJNI(long node, int flexDirection) {
    YGNodeStyleSetFlexDirection(node, flexDirection);
  }

  static int jni_YGNodeStyleGetJustifyContentJNI(long node) {
    return YGNodeStyleGetJustifyContent(node);
  }

  static void jni_YGNodeStyleSetJustifyContentJNI(long node, int justifyContent) {
    YGNodeStyleSetJustifyContent(node, justifyContent);
  }

  static int jni_YGNodeStyleGetAlignItemsJNI(long node) {
    return YGNodeStyleGetAlignItems(node);
  }

  static void jni_YGNodeStyleSetAlignItemsJNI(long node, int alignItems) {
    YGNodeStyleSetAlignItems(node, alignItems);
  }

  static int jni_YGNodeStyleGetAlignSelfJNI(long node) {
    return YGNodeStyleGetAlignSelf(node);
  }

  static void jni_YGNodeStyleSetAlignSelfJNI(long node, int alignSelf) {
    YGNodeStyleSetAlignSelf(node, alignSelf);
  }

  static int jni_YGNodeStyleGetAlignContentJNI(long node) {
    return YGNodeStyleGetAlignContent(node);
  }

  static void jni_YGNodeStyleSetAlignContentJNI(long node, int alignContent) {
    YGNodeStyleSetAlignContent(node, alignContent);
  }

  static int jni_YGNodeStyleGetPositionTypeJNI(long node) {
    return YGNodeStyleGetPositionType(node);
  }

  static void jni_YGNodeStyleSetPositionTypeJNI(long node, int positionType) {
    YGNodeStyleSetPositionType(node, positionType);
  }

  static int jni_YGNodeStyleGetFlexWrapJNI(long node) {
    return YGNodeStyleGetFlexWrap(node);
  }

  static void jni_YGNodeStyleSetFlexWrapJNI(long node, int wrapType) {
    YGNodeStyleSetFlexWrap(node, wrapType);
  }

  static int jni_YGNodeStyleGetOverflowJNI(long node) {
    return YGNodeStyleGetOverflow(node);
  }

  static void jni_YGNodeStyleSetOverflowJNI(long node, int overflow) {
    YGNodeStyleSetOverflow(node, overflow);
  }

  static int jni_YGNodeStyleGetDisplayJNI(long node) {
    return YGNodeStyleGetDisplay(node);
  }

  static void jni_YGNodeStyleSetDisplayJNI(long node, int display) {
    YGNodeStyleSetDisplay(node, display);
  }

  static float jni_YGNodeStyleGetFlexJNI(long node) {
    return YGNodeStyleGetFlex(node);
  }

  static void jni_YGNodeStyleSetFlexJNI(long node, float flex) {
    YGNodeStyleSetFlex(node, flex);
  }

  static float jni_YGNodeStyleGetFlexGrowJNI(long node) {
    return YGNodeStyleGetFlexGrow(node);
  }

  static void jni_YGNodeStyleSetFlexGrowJNI(long node, float flexGrow) {
    YGNodeStyleSetFlexGrow(node, flexGrow);
  }

  static float jni_YGNodeStyleGetFlexShrinkJNI(long node) {
    return YGNodeStyleGetFlexShrink(node);
  }

  static void jni_YGNodeStyleSetFlexShrinkJNI(long node, float flexShrink) {
    YGNodeStyleSetFlexShrink(node, flexShrink);
  }

  static long jni_YGNodeStyleGetFlexBasisJNI(long node) {
    try (MemoryStack stack = MemoryStack.stackPush()) {
      return packValue(YGNodeStyleGetFlexBasis(node, YGValue.malloc(stack)));
    }
  }

  static void jni_YGNodeStyleSetFlexBasisJNI(long node, float flexBasis) {
    YGNodeStyleSetFlexBasis(node, flexBasis);
  }

  static void jni_YGNodeStyleSetFlexBasisPercentJNI(long node, float percent) {
    YGNodeStyleSetFlexBasisPercent(node, percent);
  }

  static void jni_YGNodeStyleSetFlexBasisAutoJNI(long node) {
    YGNodeStyleSetFlexBasisAuto(node);
  }

  static long jni_YGNodeStyleGetMarginJNI(long node, int edge) {
    try (MemoryStack stack = MemoryStack.stackPush()) {
      return packValue(YGNodeStyleGetMargin(node, edge, YGValue.malloc(stack)));
    }
  }

  static void jni_YGNodeStyleSetMarginJNI(long node, int edge, float margin) {
    YGNodeStyleSetMargin(node, edge, margin);
  }

  static void jni_YGNodeStyleSetMarginPercentJNI(long node, int edge, float percent) {
    YGNodeStyleSetMarginPercent(node, edge, percent);
  }

  static void jni_YGNodeStyleSetMarginAutoJNI(long node, int edge) {
    YGNodeStyleSetMarginAuto(node, edge);
  }

  static long jni_YGNodeStyleGetPaddingJNI(long node, int edge) {
    try (MemoryStack stack = MemoryStack.stackPush()) {
      return packValue(YGNodeStyleGetPadding(node, edge, YGValue.malloc(stack)));
    }
  }

  static void jni_YGNodeStyleSetPaddingJNI(long node, int edge, float padding) {
    YGNodeStyleSetPadding(node, edge, padding);
  }

  static void jni_YGNodeStyleSetPaddingPercentJNI(long node, int edge, float percent) {
    YGNodeStyleSetPaddingPercent(node, edge, percent);
  }

  static float jni_YGNodeStyleGetBorderJNI(long node, int edge) {
    return YGNodeStyleGetBorder(node, edge);
  }

  static void jni_YGNodeStyleSetBorderJNI(long node, int edge, float border) {
    YGNodeStyleSetBorder(node, edge, border);
  }

  static long jni_YGNodeStyleGetPositionJNI(long node, int edge) {
    try (MemoryStack stack = MemoryStack.stackPush()) {
      return packValue(YGNodeStyleGetPosition(node, edge, YGValue.malloc(stack)));
    }
  }

  static void jni_YGNodeStyleSetPositionJNI(long node, int edge, float position) {
    YGNodeStyleSetPosition(node, edge, position);
  }

  static void jni_YGNodeStyleSetPositionPercentJNI(long node, int edge, float percent) {
    YGNodeStyleSetPositionPercent(node, edge, percent);
  }

  static long jni_YGNodeStyleGetWidthJNI(long node) {
    try (MemoryStack stack = MemoryStack.stackPush()) {
      return packValue(YGNodeStyleGetWidth(node, YGValue.malloc(stack)));
    }
  }

  static void jni_YGNodeStyleSetWidthJNI(long node, float width) {
    YGNodeStyleSetWidth(node, width);
  }

  static void jni_YGNodeStyleSetWidthPercentJNI(long node, float percent) {
    YGNodeStyleSetWidthPercent(node, percent);
  }

  static void jni_YGNodeStyleSetWidthAutoJNI(long node) {
    YGNodeStyleSetWidthAuto(node);
  }

  static long jni_YGNodeStyleGetHeightJNI(long node) {
    try (MemoryStack stack = MemoryStack.stackPush()) {
      return packValue(YGNodeStyleGetHeight(node, YGValue.malloc(stack)));
    }
  }

  static void jni_YGNodeStyleSetHeightJNI(long node, float height) {
    YGNodeStyleSetHeight(node, height);
  }

  static void jni_YGNodeStyleSetHeightPercentJNI(long node, float percent) {
    YGNodeStyleSetHeightPercent(node, percent);
  }

  static void jni_YGNodeStyleSetHeightAutoJNI(long node) {
    YGNodeStyleSetHeightAuto(node);
  }

  static long jni_YGNodeStyleGetMinWidthJNI(long node) {
    try (MemoryStack stack = MemoryStack.stackPush()) {
      return packValue(YGNodeStyleGetMinWidth(node, YGValue.malloc(stack)));
    }
  }

  static void jni_YGNodeStyleSetMinWidthJNI(long node, float minWidth) {
    YGNodeStyleSetMinWidth(node, minWidth);
  }

  static void jni_YGNodeStyleSetMinWidthPercentJNI(long node, float percent) {
    YGNodeStyleSetMinWidthPercent(node, percent);
  }

  static long jni_YGNodeStyleGetMinHeightJNI(long node) {
    try (MemoryStack stack = MemoryStack.stackPush()) {
      return packValue(YGNodeStyleGetMinHeight(node, YGValue.malloc(stack)));
    }
  }

  static void jni_YGNodeStyleSetMinHeightJNI(long node, float minHeight) {
    YGNodeStyleSetMinHeight(node, minHeight);
  }

  static void jni_YGNodeStyleSetMinHeightPercentJNI(long node, float percent) {
    YGNodeStyleSetMinHeightPercent(node, percent);
  }

  static long jni_YGNodeStyleGetMaxWidthJNI(long node) {
    try (MemoryStack stack = MemoryStack.stackPush()) {
      return packValue(YGNodeStyleGetMaxWidth(node, YGValue.malloc(stack)));
    }
  }

  static void jni_YGNodeStyleSetMaxWidthJNI(long node, float maxWidth) {
    YGNodeStyleSetMaxWidth(node, maxWidth);
  }

  static void jni_YGNodeStyleSetMaxWidthPercentJNI(long node, float percent) {
    YGNodeStyleSetMaxWidthPercent(node, percent);
  }

  static long jni_YGNodeStyleGetMaxHeightJNI(long node) {
    try (MemoryStack stack = MemoryStack.stackPush()) {
      return packValue(YGNodeStyleGetMaxHeight(node, YGValue.malloc(stack)));
    }
  }

  static void jni_YGNodeStyleSetMaxHeightJNI(long node, float maxHeight) {
    YGNodeStyleSetMaxHeight(node, maxHeight);
  }

  static void jni_YGNodeStyleSetMaxHeightPercentJNI(long node, float percent) {
    YGNodeStyleSetMaxHeightPercent(node, percent);
  }

  static float jni_YGNodeStyleGetAspectRatioJNI(long node) {
    return YGNodeStyleGetAspectRatio(node);
  }

  static void jni_YGNodeStyleSetAspectRatioJNI(long node, float aspectRatio) {
    YGNodeStyleSetAspectRatio(node, aspectRatio);
  }

  static float jni_YGNodeStyleGetGapJNI(long node, int gutter) {
    return YGNodeStyleGetGap(node, gutter);
  }

  static void jni_YGNodeStyleSetGapJNI(long node, int gutter, float gapLength) {
    YGNodeStyleSetGap(node, gutter, gapLength);
  }
}
