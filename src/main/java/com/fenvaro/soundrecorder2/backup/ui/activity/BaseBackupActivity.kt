/*
 * Resolves the screen's ViewModel by reflection from the concrete activity's second generic type
 * argument. onCreate then binds it into the layout under the variable id that createConfig
 * supplies.
 */
package com.fenvaro.soundrecorder2.backup.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.backup.ui.ViewModelInit
import java.lang.reflect.ParameterizedType

abstract class BaseBackupActivity<V : ViewDataBinding, VM : ViewModel> : BaseDataBindingActivity<V>() {
    // The ViewModel class is the second type argument of the concrete activity's superclass
    @Suppress("UNCHECKED_CAST")
    private val lazyViewModel: VM by lazy {
        // Precondition: the runtime class's direct superclass must be parameterized, with the
        // ViewModel class at index 1, or the casts fail.
        val type = javaClass.genericSuperclass as ParameterizedType
        ViewModelProvider(this)[type.actualTypeArguments[1] as Class<VM>]
    }
    @JvmField
    val lazyConfig: Lazy<ViewModelInit> = lazy { createConfig() }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createConfig is first called here, through lazyConfig; onCreate is final so subclasses
        // cannot skip this binding.
        binding.setVariable(lazyConfig.value.variableId, viewModel)
    }

    val viewModel: VM
        get() = lazyViewModel

    abstract fun createConfig(): ViewModelInit

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
