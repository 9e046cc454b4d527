/*
 * Supplier that builds a new LockDetailFragmentLocksViewModelFactory around itself on every
 * invoke, exposing the fragment the factory reads.
 */
package com.evvelix.home.mlhome.fragment

import o.setSupportActionBar

class LockDetailFragmentViewModelProvider(
    internal val fragment: LockDetailFragment
) : () -> setSupportActionBar.write {
    override fun invoke(): setSupportActionBar.write = LockDetailFragmentLocksViewModelFactory(this)
}
