/*
 * Inflates the layout named by layoutResourceId through data binding, keeps the binding in
 * viewBinding, and hands it to onViewBindingCreated once the view exists. Subclasses must override
 * layoutResourceId, because the -1 default is not a layout id.
 */
package com.zenveria.teehub.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseViewBindingFragment<VB : ViewDataBinding> : BaseFragment(), View.OnClickListener {
    open val layoutResourceId: Int = -1

    var viewBinding: VB? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated detached, with no parent and attach set to false; the fragment
        // framework attaches the returned root.
        viewBinding = DataBindingUtil.inflate(layoutInflater, layoutResourceId, null, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base onViewCreated, and only when inflation produced a binding.
        viewBinding?.let {
            onViewBindingCreated(it)
        }
    }

    open fun onViewBindingCreated(viewBinding: VB) {

    }

    override fun onClick(v: View?) {
    }
}
