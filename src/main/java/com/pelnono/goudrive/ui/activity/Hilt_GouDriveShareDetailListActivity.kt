/*
 * Gives GouDriveShareDetailListActivity its Hilt activity component and injects it at the start of
 * onCreate, before BaseShareDetailActivity's onCreate runs. The component manager is built lazily,
 * a flag keeps injection to a single pass, and Hilt's view model factory takes precedence over the
 * default one.
 */
package com.pelnono.goudrive.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelnono.goudrive.ui.activity.base.BaseShareDetailActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Hilt base of GouDriveShareDetailListActivity (hand-written in the form of the Hilt 2.28 generated activity base): holds the
 * activity component and injects the activity before its onCreate runs.
 */
abstract class Hilt_GouDriveShareDetailListActivity : BaseShareDetailActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    private var injected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the injected fields must be set before the superclass onCreate runs.
        inject()
        super.onCreate(savedInstanceState)
    }

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    final override fun componentManager(): ActivityComponentManager = componentManager

    protected open fun inject() {
        if (!injected) {
            // The flag is set before the injection call, so any repeat call of inject, including
            // one from an override that calls super, skips the work.
            injected = true
            (generatedComponent() as GouDriveShareDetailListActivity_GeneratedInjector).injectGouDriveShareDetailListActivity(UnsafeCasts.unsafeCast(this))
        }
    }

    /**
     * When Hilt supplies no factory, the superclass default is used instead.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this) ?: super.getDefaultViewModelProviderFactory()
}
