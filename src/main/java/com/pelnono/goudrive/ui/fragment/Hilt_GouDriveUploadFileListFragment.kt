package com.pelnono.goudrive.ui.fragment

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Hilt base of GouDriveUploadFileListFragment (hand-written in the form of the Hilt 2.28 generated fragment base): the
 * fragment component hangs off the hosting Hilt activity and injects the fragment on attach.
 */
abstract class Hilt_GouDriveUploadFileListFragment : BaseLazyRecyclerViewFragment(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    final override fun componentManager(): FragmentComponentManager = componentManager

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as GouDriveUploadFileListFragment_GeneratedInjector).injectGouDriveUploadFileListFragment(UnsafeCasts.unsafeCast(this))
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this) ?: super.getDefaultViewModelProviderFactory()
}
