/*
 * Adds a ViewModel to the binding fragment. After the activity is created, onCreateViewModel finds
 * the ViewModel class among the direct superclass's type arguments and fetches it from a provider
 * scoped to this fragment, or to the activity when viewModelBaseOnActivity is true, which lets
 * fragments share one instance. onViewModelCreated then receives it.
 */
package com.zenveria.okmarcolib.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.zenveria.okmarcolib.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseViewModelFragment<VM, VB> : BaseViewBindingFragment<VB>() where VM : BaseViewModel<*>, VB : ViewDataBinding {
    var viewModel: VM? = null

    open val viewModelBaseOnActivity: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = onCreateViewModel()
        viewModel?.let {
            onViewModelCreated(it)
        }
    }

    open fun onViewModelCreated(viewModel: VM) {

    }

    open fun onCreateViewModel(): VM? {
        // Reuses the stored instance instead of looking it up again.
        if (viewModel != null) {
            return viewModel
        }

        // Resolve the ViewModel class from the subclass's generic type arguments
        val genericSuperclass = javaClass.genericSuperclass
        var modelClass: Class<VM>? = null
        if (genericSuperclass is ParameterizedType) {
            val arguments = genericSuperclass.actualTypeArguments
            if (arguments != null) {
                // If several arguments are ViewModel types, the last one wins.
                for (arg in arguments) {
                    if (ViewModel::class.java.isAssignableFrom(arg as Class<*>)) {
                        modelClass = arg as Class<VM>
                    }
                }
            }
        }

        if (modelClass != null) {
            return if (viewModelBaseOnActivity) ViewModelProviders.of(requireActivity()).get(modelClass) else ViewModelProviders.of(this).get(modelClass)
        }

        // Null when no ViewModel type argument is found, so onViewModelCreated is skipped.
        return null
    }
}
