/*
 * Base fragment whose view binding is built by the subclass in onCreateView and dropped in
 * onDestroyView. A lifecycle observer is added on attach and removed on detach.
 */
package com.obsato.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.obsato.widget.SnackbarHelper
import app.lifecycle.map.LifecycleDispatcher

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var viewBinding: VB? = null
    /**
     * Throws NullPointerException before onCreateView and after onDestroyView, so it must only be
     * read while the view exists.
     */
    val binding: VB
        get() = viewBinding!!
    lateinit var hostActivity: AppCompatActivity

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    /**
     * 显示一个提示框
     * @param msg 提示内容
     */
    fun showToast(msg: String) {
        SnackbarHelper.showSnackbar(hostActivity, msg)
    }

    val lifecycleObserver = LifecycleDispatcher(this, 0)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Final, so subclasses build their view only through createBinding and the binding is always
     * stored.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = createBinding(inflater, container)
        return binding.root
    }

    /**
     * Final so that no subclass can skip clearing the binding when the view is destroyed.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(lifecycleObserver)
    }
}
