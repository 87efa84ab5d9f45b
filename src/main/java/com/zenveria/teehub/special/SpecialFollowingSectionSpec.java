/*
 * Turns a list of SpecialFollowing values into a diffed list of SpecialFollowingItem rows.
 * onCreateChildren hands the list to one DataDiffSection, which calls back through the generated
 * SpecialFollowingSection handlers into isSameItem and onRenderItem below.
 */
package com.zenveria.teehub.special;

import com.facebook.litho.annotations.Prop;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.annotations.GroupSectionSpec;
import com.facebook.litho.sections.annotations.OnCreateChildren;
import com.facebook.litho.sections.common.DataDiffSection;
import com.facebook.litho.widget.ComponentRenderInfo;
import com.facebook.litho.widget.RenderInfo;

import java.util.List;
import java.util.Objects;

@GroupSectionSpec
public class SpecialFollowingSectionSpec {

    @OnCreateChildren
    static Children onCreateChildren(SectionContext c, @Prop List<SpecialFollowing> specialFollowingList) {
        // The diff section holds the whole list as its only child.
        return Children.create()
                .child(DataDiffSection.create(c)
                        .onCheckIsSameItemEventHandler(SpecialFollowingSection.isSameItem(c))
                        .renderEventHandler(SpecialFollowingSection.onRenderItem(c))
                        .data(specialFollowingList)
                        .build())
                .build();
    }

    static Boolean isSameItem(SectionContext c, Object previousItem, Object nextItem) {
        // Items match by id alone, so changes to other fields of a same-id item are left to the
        // diff's content check. Objects.equals treats two null ids as the same item.
        return Objects.equals(((SpecialFollowing) previousItem).getId(), ((SpecialFollowing) nextItem).getId());
    }

    static RenderInfo onRenderItem(
            SectionContext c,
            Object model,
            int index
    ) {
        // Each model is cast to SpecialFollowing and becomes one item component. The index is not
        // used.
        return ComponentRenderInfo.create()
                .component(SpecialFollowingItem.create(c)
                        .specialFollowing((SpecialFollowing) model)
                        .build())
                .build();
    }

}
