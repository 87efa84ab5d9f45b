/*
 * A RecyclerView holder that keeps its data binding and uses the binding root as the item view;
 * both hooks are empty for subclasses to override.
 */
package com.zenveria.teehub.common.component

import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseViewBindingViewHolder<VB : ViewDataBinding>(open var viewBinding: VB) :
    RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {
    open fun onViewRecycled() {//do nothing by default
    }

    override fun onClick(v: View?) {//do nothing by default
    }
}
