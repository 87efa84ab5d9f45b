/*
 * Adds a view model whose class is found by reflection among the subclass's generic type
 * arguments. In onActivityCreated the instance is taken from the activity's scope when
 * viewModelBaseOnActivity is true, or from this fragment's scope otherwise, and is then passed to
 * onViewModelCreated. Because onActivityCreated comes after onViewCreated, the view binding
 * already exists when the view model arrives.
 */
package com.zenveria.teehub.common.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.zenveria.teehub.common.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseViewModelFragment<VM : BaseViewModel<*>, VB : ViewDataBinding> :
    BaseViewBindingFragment<VB>() {
    var viewModel: VM? = null

    // whether the view model is scoped to the activity
    open val viewModelBaseOnActivity: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = onCreateViewModel()
        viewModel?.let {
            onViewModelCreated(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun onCreateViewModel(): VM? {
        // Repeated calls return the same instance.
        if (viewModel != null) {
            return viewModel
        }

        var vm: Class<ViewModel>? = null
        // Only the direct superclass is read, so a subclass whose direct parent is not
        // parameterized finds no view model type.
        var genericSuperclass = javaClass.genericSuperclass
        if (genericSuperclass != null) {
            (genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
                // Each argument is cast without a check. The isAssignableFrom test skips the
                // binding type, and the last ViewModel argument found is the one used.
                val clazz = it as Class<ViewModel>
                if (ViewModel::class.java.isAssignableFrom(clazz)) {
                    vm = clazz
                }
            }
        }

        vm?.let {
            return if (viewModelBaseOnActivity) {
                // With the activity scope, other fragments of the same activity that ask for this
                // class get the same instance.
                androidx.lifecycle.ViewModelProviders.of(requireActivity()).get(it) as VM
            } else {
                androidx.lifecycle.ViewModelProviders.of(this).get(it) as VM
            }
        }
        // When no view model type is found, null is returned and onViewModelCreated is not called.
        return null
    }

    open fun onViewModelCreated(viewModel: VM) {

    }
}
