/*
 * Assigns the given SupportTool to the fragment's supportTool field, with no checks or other side
 * effects.
 */
package com.evvelix.home.mlhome.fragment;

import support.SupportTool;

public final class AddLockUsePrimaryFragment_MembersInjector {
    public static void injectSupportTool(AddLockUsePrimaryFragment addLockUsePrimaryFragment, SupportTool supportTool) {
        addLockUsePrimaryFragment.supportTool = supportTool;
    }
}
