/*
 * Inflates layoutResourceId through data binding, keeps the result in viewBinding and passes it to
 * onViewBindingCreated once the view exists, so subclasses must override layoutResourceId.
 */
package com.zenveria.okmarcolib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseViewBindingFragment<VB : ViewDataBinding> : BaseFragment(), View.OnClickListener {
    var viewBinding: VB? = null

    open val layoutResourceId: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No parent is passed, so layout parameters from the root's own XML attributes are not
        // applied.
        viewBinding = DataBindingUtil.inflate(layoutInflater, layoutResourceId, null, false)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.let { viewBinding ->
            onViewBindingCreated(viewBinding)
        }
    }

    open fun onViewBindingCreated(viewBinding: VB) {

    }

    /**
     * Click handling does nothing unless a subclass overrides it.
     */
    override fun onClick(v: View) {

    }
}
