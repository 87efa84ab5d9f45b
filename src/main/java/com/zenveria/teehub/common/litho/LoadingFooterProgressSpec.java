/*
 * Inflates the loading footer layout as the view this mount component shows. A null parent with
 * attachToRoot false returns the inflated root, unattached to any parent.
 */
package com.zenveria.teehub.common.litho;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.OnCreateMountContent;
import com.zenveria.teehub.R;

@MountSpec
public class LoadingFooterProgressSpec {

    @OnCreateMountContent
    static View onCreateMountContent(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.layout_loading_loading_footer, null, false);
    }
}
